/*
 * Shared base renderer for sickened mobs that passes the model and shadow size unchanged to
 * MobRenderer.
 */
package selbevik.witherstormmod.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;

import selbevik.witherstormmod.common.entity.AbstractSickenedEntity;

@Deprecated
public abstract class AbstractSickenedRenderer<T extends AbstractSickenedEntity, M extends EntityModel<T>> extends MobRenderer<T, M>
{
	public AbstractSickenedRenderer(EntityRendererProvider.Context context, M model, float shadowSize)
	{
		super(context, model, shadowSize);
	}
	
	/**
	 * Answers the parent's m_5936_ check with the entity's conversion state, so that branch
	 * applies only while isConverting is true.
	 */
	@Override
	protected boolean m_5936_(T entity)
	{
		return entity.isConverting();
	}
}
