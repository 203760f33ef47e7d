// Stand-in for Forge: a capability value that may be absent.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class LazyOptional<T>
{
	private static final LazyOptional<?> EMPTY = new LazyOptional<>(null);
	private final Supplier<T> supplier;

	private LazyOptional(Supplier<T> supplier)
	{
		this.supplier = supplier;
	}

	public static <T> LazyOptional<T> of(Supplier<T> supplier)
	{
		return new LazyOptional<>(supplier);
	}

	@SuppressWarnings("unchecked")
	public static <T> LazyOptional<T> empty()
	{
		return (LazyOptional<T>)EMPTY;
	}

	@SuppressWarnings("unchecked")
	public <X> LazyOptional<X> cast()
	{
		return (LazyOptional<X>)this;
	}

	public Optional<T> resolve()
	{
		// Calls the supplier on every resolve, where Forge's LazyOptional calls it once and keeps
		// the value.
		return this.supplier == null ? Optional.empty() : Optional.of(this.supplier.get());
	}

	public void ifPresent(Consumer<? super T> consumer)
	{
		this.resolve().ifPresent(consumer);
	}
}
