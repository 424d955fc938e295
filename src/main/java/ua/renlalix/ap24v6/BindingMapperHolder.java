package ua.renlalix.ap24v6;

/**
 * Exposes the single BindingMapper instance through one static field.
 */
public abstract class BindingMapperHolder {
	public static final BindingMapper mapper = BindingMapper.INSTANCE;
}
