// Stand-in for Forge's event bus: calls the @SubscribeEvent methods whose parameter takes the posted event.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class IEventBus
{
	private record Listener(Object target, Method method) {}

	private final List<Listener> listeners = new ArrayList<>();

	/**
	 * A class registers its static handlers, an object its instance handlers.
	 */
	public void register(Object target)
	{
		Class<?> clazz = target instanceof Class<?> c ? c : target.getClass();
		for (Method method : clazz.getDeclaredMethods())
		{
			if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == target instanceof Class<?>)
			{
				method.setAccessible(true);
				this.listeners.add(new Listener(target instanceof Class<?> ? null : target, method));
			}
		}
	}

	public boolean post(Event event)
	{
		// Runs listeners in registration order, without Forge's priorities.
		for (Listener listener : List.copyOf(this.listeners))
		{
			if (listener.method().getParameterTypes()[0].isInstance(event))
			{
				try
				{
					listener.method().invoke(listener.target(), event);
				}
				catch (InvocationTargetException e)
				{
					throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
		// Always false, where Forge returns whether the event was cancelled.
		return false;
	}
}
