// Stand-in for DataFixerUpper: not the real host. Only what Galmenex calls is declared here.
package com.mojang.serialization.codecs;

public class RecordCodecBuilder { }
