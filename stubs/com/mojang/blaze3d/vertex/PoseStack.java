// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package com.mojang.blaze3d.vertex;

public class PoseStack { }
