// Stand-in for Minecraft: the en_us strings of every loaded mod, read from assets/<namespace>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.Message;

public class Language
{
	private static final Language INSTANCE = new Language();
	private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?s");
	private final Map<String, String> strings = new HashMap<>();

	public static Language getInstance()
	{
		return INSTANCE;
	}

	public void load(String namespace)
	{
		try (InputStream stream = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json"))
		{
			if (stream != null)
				new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), JsonObject.class).entrySet().forEach(entry -> this.strings.put(entry.getKey(), entry.getValue().getAsString()));
		}
		catch (java.io.IOException e)
		{
			throw new java.io.UncheckedIOException(e);
		}
	}

	/**
	 * Only %s and %n$s are replaced; unlike Minecraft's translated text, %% is not turned into a
	 * single %.
	 */
	public String format(String key, Object... args)
	{
		Matcher matcher = FORMAT.matcher(this.strings.getOrDefault(key, key));
		StringBuilder builder = new StringBuilder();
		int next = 0;
		while (matcher.find())
		{
			int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
			Object arg = index < args.length ? args[index] : "";
			matcher.appendReplacement(builder, Matcher.quoteReplacement(arg instanceof Message message ? message.getString() : String.valueOf(arg)));
		}
		matcher.appendTail(builder);
		return builder.toString();
	}
}
