/*
 * Wraps a Forge config entry together with its default, a display comment and a reload type, and
 * keeps a pending value, nonDirtyValue, beside the stored one. The constructor attaches a comment
 * of the form "DEFAULT=x. comment. Reload Type: T" to the builder before the entry is defined. set
 * and resetToDefault change only the pending value, and reset copies the stored value back into
 * it. markNonDirty writes a pending value to Forge through setDirty and then reloads the pending
 * value from storage. getNonDirtyOrDirty reads the pending value when there is one, otherwise the
 * stored value.
 */
package selbevik.witherstormmod.common.config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.StringUtils;

/**
 * Wrapper class for {@link ForgeConfigSpec.ConfigValue} that also contains information about the default value and useful comments.
 * 
 *
 */
@Deprecated
public class ConfigValue<T> 
{
	private final ForgeConfigSpec.ConfigValue<T> value;
	private T nonDirtyValue;
	private final T defaultValue;
	private final Component comment;
	private final String definition;
	private final ReloadType type;
	
	public ConfigValue(ForgeConfigSpec.Builder builder, Component comment, String definition, T value, ReloadType reloadType)
	{
		// Default definition: the entry is defined with definition as its path and value as its
		// default.
		this(builder, commentedBuilder -> commentedBuilder.define(definition, value), comment, definition, value, reloadType);
	}
	
	public ConfigValue(ForgeConfigSpec.Builder builder, Function<ForgeConfigSpec.Builder, ForgeConfigSpec.ConfigValue<T>> definitionFunc, Component comment, String definition, T value, ReloadType reloadType)
	{
		this.comment = comment;
		this.type = reloadType;
		this.defaultValue = value;
		// The comment has to be set on the builder before definitionFunc runs so that it attaches
		// to this entry; for example, a default of 5, a comment "Speed" and NONE give "DEFAULT=5.
		// Speed. Reload Type: NONE".
		this.value = definitionFunc.apply(builder.comment("DEFAULT=" + this.defaultValue + ". " + this.comment.getString() + ". Reload Type: " + this.type.toString()));
		this.definition = definition;
	}
	
	/**
	 * Builds the same text as the constructor from several components joined with spaces; the
	 * constructor does not call it.
	 */
	public String join(List<MutableComponent> comment) 
	{
		List<String> strings = new ArrayList<String>();
		for (MutableComponent component : comment) 
		{
			strings.add(component.getString());
		}
		return "DEFAULT=" + this.defaultValue + ". " + StringUtils.join(strings, " ") + ". Reload Type: " + this.type.toString();
	}
	
	public static Component createComment(String... components) 
	{
		return Component.m_237113_(StringUtils.join(components, " "));
	}
	
	public ForgeConfigSpec.ConfigValue<T> getValue()
	{
		return this.value;
	}
	
	public T getDefault()
	{
		return this.defaultValue;
	}
	
	public T get()
	{
		return this.value.get();
	}
	
	public boolean isDefault()
	{
		// Compares the stored Forge value, not the pending one, so an unsaved change does not
		// affect the result.
		return this.get().equals(this.getDefault());
	}
	
	public T getNonDirtyOrDirty() 
	{
		// nonDirtyValue starts as null, so until set, reset, resetToDefault or markNonDirty runs,
		// this falls through to the stored value.
		if (this.nonDirtyValue != null) 
		{
			return this.nonDirtyValue;
		}
		else
		{
			return this.get();
		}
	}
	
	public void set(T t) 
	{
		this.nonDirtyValue = t;
	}
	
	public void setDirty(T t) 
	{
		this.value.set(t);
	}
	
	public void markNonDirty() 
	{
		// The pending value is written first, then read back, so afterwards pending and stored
		// hold the same value.
		if (this.nonDirtyValue != null) this.setDirty(this.nonDirtyValue);
		this.nonDirtyValue = this.value.get();
	}
	
	public void resetToDefault() 
	{
		this.nonDirtyValue = this.defaultValue;
	}
	
	public void reset() 
	{
		this.nonDirtyValue = this.value.get();
	}
	
	public Component getComment()
	{
		return this.comment;
	}
	
	public String getDefinition() 
	{
		return this.definition;
	}
	
	public ReloadType getReloadType() 
	{
		return this.type;
	}
	
	public static enum ReloadType 
	{
		NONE,
		WORLD,
		GAME;
	}
	
}
