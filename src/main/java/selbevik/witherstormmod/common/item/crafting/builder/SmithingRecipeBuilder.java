/*
 * Builds smithing recipes for data generation from a base ingredient, an addition ingredient and a
 * result item. m_126140_ hands a Result to the consumer, and Result writes the recipe JSON with
 * base, addition, result and an optional group, naming RecipeSerializer.f_44096_ as its
 * serializer.
 */
package selbevik.witherstormmod.common.item.crafting.builder;

import com.google.gson.JsonObject;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

import selbevik.witherstormmod.common.init.WitherStormModItems;

@Deprecated
public class SmithingRecipeBuilder implements RecipeBuilder
{
	private final Ingredient left;
	private final Ingredient right;
	private final Item result;
	@Nullable
	private String group;
	
	public SmithingRecipeBuilder(Ingredient left, Ingredient right, ItemLike result)
	{
		this.left = left;
		this.right = right;
		this.result = result.m_5456_();
	}
	
	public static SmithingRecipeBuilder commandBlockTool(ItemLike requirement, ItemLike result)
	{
		// The requirement item is the base and the command block book the addition, so the
		// requirement plus the book yields the result.
		return new SmithingRecipeBuilder(Ingredient.m_43929_(requirement), Ingredient.m_43929_(WitherStormModItems.COMMAND_BLOCK_BOOK.get()), result);
	}
	
	@Override
	public RecipeBuilder m_126132_(String criterionName, CriterionTriggerInstance instance)
	{
		// Criteria are discarded; returning this keeps chained builder calls working.
		return this;
	}
	
	@Override
	public RecipeBuilder m_126145_(String group)
	{
		this.group = group;
		return this;
	}
	
	@Override
	public Item m_142372_()
	{
		return this.result;
	}
	
	@Override
	public void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id)
	{
		// A null group becomes an empty string, which Result then leaves out of the JSON.
		consumer.accept(new Result(id, this.group == null ? "" : this.group, this.left, this.right, this.result));
	}

	public static record Result(ResourceLocation id, String group, Ingredient left, Ingredient right, Item result) implements FinishedRecipe
	{
		public void m_7917_(JsonObject object)
		{
			if (!this.group.isEmpty())
				object.addProperty("group", this.group);
			object.add("base", this.left.m_43942_());
			object.add("addition", this.right.m_43942_());
			// The result is written as the JSON of a one-item ingredient, not as an item stack
			// with a count.
			object.add("result", Ingredient.m_43929_(this.result).m_43942_());
		}

		public ResourceLocation m_6445_()
		{
			return this.id;
		}

		public RecipeSerializer<?> m_6637_()
		{
			return RecipeSerializer.f_44096_;
		}

		public JsonObject m_5860_()
		{
			return null;
		}

		public ResourceLocation m_6448_()
		{
			return null;
		}
	}
}
