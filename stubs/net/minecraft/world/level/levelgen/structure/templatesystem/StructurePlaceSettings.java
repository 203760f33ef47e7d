// Stand-in for Minecraft: how a template is placed (as it is: no rotation, mirror or processors).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings
{
}
