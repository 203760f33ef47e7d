/*
 * Checks that extending a render type with one extra shard runs the base type's setup and then the
 * shard's, does the same for clearing, keeps the base's sort-on-upload flag, and names the result
 * after the base.
 */
package selbevik.witherstormmod.client.rendertype;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;

import org.junit.jupiter.api.Test;

class ExtendedCompositeRenderTypeTest
{
	@Test
	void runsTheWrappedTypeThenTheShardsInOrder()
	{
		List<String> calls = new ArrayList<>();
		// The sixth argument, true, is the value that getSortOnUpload is expected to return for
		// the extended type.
		RenderType base = new RenderType("base", new VertexFormat(), VertexFormat.Mode.QUADS, 256, false, true, () -> calls.add("base setup"), () -> calls.add("base clear")) {};
		RenderStateShard shard = new RenderStateShard("glow", () -> calls.add("glow setup"), () -> calls.add("glow clear")) {};
		ExtendedCompositeRenderType extended = ExtendedCompositeRenderType.extend(base, shard);
		extended.m_110185_();
		extended.m_110188_();
		assertEquals(List.of("base setup", "glow setup", "base clear", "glow clear"), calls);
		assertEquals(true, extended.getSortOnUpload());
		// The name is cut from toString between name= and the next comma: the base's name followed
		// by the _witherstormmod_extended suffix.
		assertEquals("base_witherstormmod_extended", extended.toString().split("name=")[1].split(",")[0]);
	}
}
