/*
 * Hands out one AutoCompleteComponentModels per trip type for each of eight from/to autocomplete
 * slots, building each one lazily and then reusing it. Every public getter passes its own cache
 * array to a shared helper, which picks the entry by the trip type's ordinal and constructs a new
 * instance only while that entry is still null. The view given at construction receives
 * passenger-and-class updates through update.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.find_trip;

import ua.renlalix.ap24.beta.modules.tickets.air.AutoCompleteComponentModels;

class TripTypesPresenterImpl implements TripTypesProtocol.Presenter {
	/**
	 * Receives the passenger-and-class model forwarded by update; set once in the constructor.
	 */
	private TripTypesProtocol.View view;

	/**
	 * Each cache array has one entry per TripType and is indexed by ordinal, so adding an enum
	 * constant grows it automatically; entries stay null until first requested.
	 */
	private AutoCompleteComponentModels[] toComponentModels = new AutoCompleteComponentModels[TripTypesProtocol.TripType.values().length];
	private AutoCompleteComponentModels[] fromComponentModels = new AutoCompleteComponentModels[TripTypesProtocol.TripType.values().length];

	private AutoCompleteComponentModels[] toComponent2Models = new AutoCompleteComponentModels[TripTypesProtocol.TripType.values().length];
	private AutoCompleteComponentModels[] fromComponent2Models = new AutoCompleteComponentModels[TripTypesProtocol.TripType.values().length];

	private AutoCompleteComponentModels[] toComponent3Models = new AutoCompleteComponentModels[TripTypesProtocol.TripType.values().length];
	private AutoCompleteComponentModels[] fromComponent3Models = new AutoCompleteComponentModels[TripTypesProtocol.TripType.values().length];

	private AutoCompleteComponentModels[] toComponent4Models = new AutoCompleteComponentModels[TripTypesProtocol.TripType.values().length];
	private AutoCompleteComponentModels[] fromComponent4Models = new AutoCompleteComponentModels[TripTypesProtocol.TripType.values().length];


	/**
	 * Only the view is kept; the cache arrays start empty and are filled on demand.
	 */
	public TripTypesPresenterImpl(TripTypesProtocol.View view, String from, String to, String when) {
		this.view = view;
	}

	@Override
	public AutoCompleteComponentModels fromComponentModels(FindTripProtocol.View view, FindTripProtocol.Model model, TripTypesProtocol.TripType type) {
		return getAutoCompleteComponentModels(view, model, type, fromComponentModels);
	}

	@Override
	public AutoCompleteComponentModels toComponentModels(FindTripProtocol.View view, FindTripProtocol.Model model, TripTypesProtocol.TripType type) {
		return getAutoCompleteComponentModels(view, model, type, toComponentModels);
	}

	@Override
	public AutoCompleteComponentModels fromComponent2Models(FindTripProtocol.View view, FindTripProtocol.Model model, TripTypesProtocol.TripType type) {
		return getAutoCompleteComponentModels(view, model, type, fromComponent2Models);
	}

	@Override
	public AutoCompleteComponentModels toComponent2Models(FindTripProtocol.View view, FindTripProtocol.Model model, TripTypesProtocol.TripType type) {
		return getAutoCompleteComponentModels(view, model, type, toComponent2Models);
	}

	@Override
	public AutoCompleteComponentModels fromComponent3Models(FindTripProtocol.View view, FindTripProtocol.Model model, TripTypesProtocol.TripType type) {
		return getAutoCompleteComponentModels(view, model, type, fromComponent3Models);
	}

	@Override
	public AutoCompleteComponentModels toComponent3Models(FindTripProtocol.View view, FindTripProtocol.Model model, TripTypesProtocol.TripType type) {
		return getAutoCompleteComponentModels(view, model, type, toComponent3Models);
	}

	@Override
	public AutoCompleteComponentModels fromComponent4Models(FindTripProtocol.View view, FindTripProtocol.Model model, TripTypesProtocol.TripType type) {
		return getAutoCompleteComponentModels(view, model, type, fromComponent4Models);
	}

	@Override
	public AutoCompleteComponentModels toComponent4Models(FindTripProtocol.View view, FindTripProtocol.Model model, TripTypesProtocol.TripType type) {
		return getAutoCompleteComponentModels(view, model, type, toComponent4Models);
	}

	/**
	 * Returns the cached instance for this trip type, creating it on the first call. Later calls
	 * for the same type return that same object even when they pass a different view or model. For
	 * example, two calls with ONE_WAY share entry 1, while RETURN uses entry 0.
	 */
	private AutoCompleteComponentModels getAutoCompleteComponentModels(FindTripProtocol.View view, FindTripProtocol.Model model, TripTypesProtocol.TripType type, AutoCompleteComponentModels[] componentModelses) {
		if (componentModelses[type.ordinal()] == null) {
			componentModelses[type.ordinal()] = getAutoCompleteComponentModels(view, model);
		}
		return componentModelses[type.ordinal()];
	}

	/**
	 * Builds a fresh instance bound to the given view and model; it is called only when a cache
	 * entry is empty.
	 */
	private AutoCompleteComponentModels getAutoCompleteComponentModels(FindTripProtocol.View view, FindTripProtocol.Model model) {
		return new AutoCompleteComponentModels(view, model);
	}

	@Override
	public void update(TripTypesProtocol.TripType type, PassengersAndClassProtocol.Model model) {
		view.update(model);
	}
}
