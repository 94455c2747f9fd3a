// Stand-in for Brigadier: not the real host. Only what Galmenex calls is declared here.
package com.mojang.brigadier;

public class CommandDispatcher<T> { }
