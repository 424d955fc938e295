/*
 * Holds the form state of the car entry screen and writes it back into the input model's Car. On
 * construction it loads the brand list, reusing a static list shared by all instances. It then
 * publishes brands and years for the autocomplete fields and builds CarState from the Car matched
 * against those brands. The on...Change and change... methods store a value, and log one event,
 * only when it differs from the state. changeBrand also republishes the chosen brand's models.
 * saveCar validates the fields and documents, copies the state into the Car and emits it through
 * carData.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.auto;

import androidx.lifecycle.MutableLiveData;

import dynamic.components.ValidatableComponent;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Car;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.CarBrand;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.CarPhoto;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Model;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.AutoInputModel;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRemoteRepository;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.ui.CreditLimitDocumentView;
import ua.renlalix.core.base.BaseViewModel;
import ua.renlalix.core.utils.SingleLiveEvent;

public final class AutoViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so a list loaded by one instance is passed to the next loadBrandsCar call and used
     * by createDefaultData and changeBrand. Each load replaces it rather than merging.
     */
    private static ArrayList<CarBrand> listBrands = new ArrayList<>();
    private final MutableLiveData<List<AutocompleteComponentData>> carBrandsData;
    private final SingleLiveEvent<Car> carData;
    private final SingleLiveEvent<Boolean> carPhotoValidateData;
    private final MutableLiveData<CarState> carStateData;
    private final MutableLiveData<List<AutocompleteComponentData>> yearCarData;
    private final MutableLiveData<List<AutocompleteComponentData>> carModelsData;
    private AutoInputModel inputModel;
    private final CreditLimitRepository repository;
    /**
     * Mutable form state: the setters change it in place, and it is replaced once when the brand
     * request succeeds.
     */
    private CarState state;

    public AutoViewModel(CreditLimitRepository repository, AutoInputModel inputModel) {
        super(false, 1, null);
        this.repository = repository;
        this.inputModel = inputModel;
        this.carBrandsData = new MutableLiveData<>();
        this.carModelsData = new MutableLiveData<>();
        this.yearCarData = new MutableLiveData<>();
        this.carStateData = new MutableLiveData<>();
        this.carData = new SingleLiveEvent<>();
        // Every field takes CarState's defaults until the brand request succeeds.
        this.state = new CarState(null, null, null, null, null, null, null, null, null, 511, null);
        this.carPhotoValidateData = new SingleLiveEvent<>();
        // doOnSuccess runs before the startRequest callback, so brands and years are published
        // before the initial state.
        Single<ArrayList<CarBrand>> request = this.repository.loadBrandsCar(this.inputModel.getRef(), listBrands).doOnSuccess(new Consumer<ArrayList<CarBrand>>() {
            @Override
            public final void accept(ArrayList<CarBrand> list) {
                Companion.setListBrands(list);
                MutableLiveData<List<AutocompleteComponentData>> carBrandsData = getCarBrandsData();
                List<AutocompleteComponentData> brands = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (CarBrand brand : list) {
                    brands.add(new AutocompleteComponentData(brand.getId(), brand.getName()));
                }
                // Posted because this runs on the request's thread.
                carBrandsData.a(brands);
                // blockingGet waits on this thread for the year list, so years are published right
                // after the brands.
                getYearCarData().a(getRepository().loadYears().blockingGet());
            }
        });
        // The default state is built only here, because createDefaultData matches the Car against
        // the freshly set listBrands.
        startRequest(request, list -> {
            Companion.setListBrands(list);
            this.state = createDefaultData();
            getCarStateData().b(this.state);
            return Unit.INSTANCE;
        });
    }

    public final MutableLiveData<List<AutocompleteComponentData>> getCarBrandsData() {
        return this.carBrandsData;
    }

    public final SingleLiveEvent<Car> getCarData() {
        return this.carData;
    }

    public final MutableLiveData<List<AutocompleteComponentData>> getCarModelsData() {
        return this.carModelsData;
    }

    public final SingleLiveEvent<Boolean> getCarPhotoValidateData() {
        return this.carPhotoValidateData;
    }

    public final MutableLiveData<CarState> getCarStateData() {
        return this.carStateData;
    }

    public final AutoInputModel getInputModel() {
        return this.inputModel;
    }

    public final CreditLimitRepository getRepository() {
        return this.repository;
    }

    public final MutableLiveData<List<AutocompleteComponentData>> getYearCarData() {
        return this.yearCarData;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so text the field reports again unchanged
     * logs and stores nothing. The other text handlers below follow the same rule.
     */
    public final void onNumberChange(String number) {
        if (!Intrinsics.areEqual((Object) this.state.getNumber(), (Object) number)) {
            getLogger().logEvent("aut-Model_change_number");
            this.state.setNumber(number);
        }
    }

    public final void onPassportNumberChange(String numberPassport) {
        if (!Intrinsics.areEqual((Object) this.state.getPassportNumber(), (Object) numberPassport)) {
            getLogger().logEvent("aut-Model_change_passport_number");
            this.state.setPassportNumber(numberPassport);
        }
    }

    public final void onPassportSerialChange(String serialPassport) {
        if (!Intrinsics.areEqual((Object) this.state.getPassportSerial(), (Object) serialPassport)) {
            getLogger().logEvent("aut-Model_change_serial");
            this.state.setPassportSerial(serialPassport);
        }
    }

    public final void onVinChange(String vin) {
        if (!Intrinsics.areEqual((Object) this.state.getVin(), (Object) vin)) {
            getLogger().logEvent("aut-Model_change_vin");
            this.state.setVin(vin);
        }
    }

    /**
     * Null selections are ignored. Years compare by value, so picking "2015" when the state
     * already holds "2015" logs nothing.
     */
    public final void onYearChange(AutocompleteComponentData data) {
        if (data != null) {
            AutocompleteComponentData currentYear = this.state.getYear();
            if (!Intrinsics.areEqual(currentYear != null ? (Object) currentYear.getValue() : (Object) null, (Object) data.getValue())) {
                getLogger().logEvent("aut-Model_change_year");
                this.state.setYear(data);
            }
        }
    }

    public final void setInputModel(AutoInputModel inputModel) {
        this.inputModel = inputModel;
    }

    // Constructor with a default repository when bit 0 of the mask is set.
    public AutoViewModel(CreditLimitRepository repository, AutoInputModel inputModel, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new CreditLimitRemoteRepository(null, 1, null) : repository, inputModel);
    }

    /**
     * Brand and model are matched by name ignoring case, or by id, and the first match wins. Null
     * strings become "" and null photos become a new empty list.
     */
    private final CarState createDefaultData() {
        AutocompleteComponentData yearData;
        String serial;
        String passportNumber;
        ArrayList<CarPhoto> photos;
        Car car = this.inputModel.getCar();
        Iterator<CarBrand> it = listBrands.iterator();
        CarBrand brand;
        while (true) {
            if (!it.hasNext()) {
                brand = null;
                break;
            }
            CarBrand candidate = it.next();
            // Example: a car with brand name "bmw" matches a loaded brand named "BMW" even if the
            // ids differ.
            if (StringsKt.equals(candidate.getName(), car.getBrandName(), true) || Intrinsics.areEqual((Object) candidate.getId(), (Object) car.getBrandId())) {
                brand = candidate;
                break;
            }
        }
        Model model = null;
        Iterable<Model> models;
        // Models are searched only inside the matched brand, so no matched brand means no model.
        if (brand != null && (models = brand.getModels()) != null) {
            Iterator<Model> modelIterator = models.iterator();
            while (true) {
                if (!modelIterator.hasNext()) {
                    break;
                }
                Model candidate = modelIterator.next();
                if (StringsKt.equals(candidate.getName(), car.getModelName(), true) || Intrinsics.areEqual((Object) candidate.getId(), (Object) car.getModelId())) {
                    model = candidate;
                    break;
                }
            }
        }
        AutocompleteComponentData brandData = brand != null ? new AutocompleteComponentData(brand.getId(), brand.getName()) : null;
        AutocompleteComponentData modelData = model != null ? new AutocompleteComponentData(model.getId(), model.getName()) : null;
        CharSequence year = car.getYear();
        // A null or empty year leaves the year unselected. Otherwise the same string serves as
        // both key and value.
        if (year == null || year.length() <= 0) {
            yearData = null;
        } else {
            yearData = new AutocompleteComponentData(car.getYear(), car.getYear());
        }
        String vin = car.getVin();
        String empty = "";
        if (vin == null) {
            vin = empty;
        }
        String number = car.getNumber();
        if (number == null) {
            number = empty;
        }
        String carSerial = car.getPassportSerial();
        if (carSerial == null) {
            serial = empty;
        } else {
            serial = carSerial;
        }
        String carPassportNumber = car.getPassportNumber();
        if (carPassportNumber == null) {
            passportNumber = empty;
        } else {
            passportNumber = carPassportNumber;
        }
        ArrayList<CarPhoto> carPhotos = car.getPhotos();
        if (carPhotos == null) {
            photos = new ArrayList<>();
        } else {
            photos = carPhotos;
        }
        // Mask 128 leaves only the details argument at its default; all other fields come from the
        // Car.
        CarState carState = new CarState(brandData, modelData, vin, number, serial, passportNumber, yearData, null, photos, 128, null);
        return carState;
    }

    /**
     * Null selections and selections with the current key are ignored. Otherwise the chosen
     * brand's models are published and the selected model is cleared.
     */
    public final void changeBrand(AutocompleteComponentData autocompleteComponentData) {
        if (autocompleteComponentData != null) {
            AutocompleteComponentData currentBrand = this.state.getBrand();
            if (!Intrinsics.areEqual(currentBrand != null ? (Object) currentBrand.getKey() : (Object) null, (Object) autocompleteComponentData.getKey())) {
                MutableLiveData<List<AutocompleteComponentData>> modelsData = this.carModelsData;
                // The key must equal the id of a brand in listBrands. Otherwise
                // NoSuchElementException is thrown before anything is published or stored.
                Iterator<CarBrand> it = listBrands.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    CarBrand next = it.next();
                    if (Intrinsics.areEqual((Object) next.getId(), (Object) autocompleteComponentData.getKey())) {
                        Iterable<Model> models = next.getModels();
                        List<AutocompleteComponentData> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
                        for (Model model : models) {
                            AutocompleteComponentData modelData = new AutocompleteComponentData(model.getId(), model.getName());
                            arrayList.add(modelData);
                        }
                        modelsData.b(arrayList);
                        getLogger().logEvent("aut-Model_change_brand");
                        this.state.setBrand(autocompleteComponentData);
                        // Cleared after the brand is set, so a model from the previous brand
                        // cannot be saved with the new one.
                        this.state.setModel((AutocompleteComponentData) null);
                        return;
                    }
                }
            }
        }
    }

    public final void changeModel(AutocompleteComponentData autocompleteComponentData) {
        if (autocompleteComponentData != null) {
            AutocompleteComponentData currentModel = this.state.getModel();
            // Compares by key, so selecting the same model again neither logs nor stores anything.
            if (!Intrinsics.areEqual(currentModel != null ? (Object) currentModel.getKey() : (Object) null, (Object) autocompleteComponentData.getKey())) {
                getLogger().logEvent("aut-Model_change_model");
                this.state.setModel(autocompleteComponentData);
            }
        }
    }

    /**
     * Returns at the first component whose validate is false, without emitting anything. It then
     * reports document validity through carPhotoValidateData. Only when the documents are valid
     * does it write the state into the Car and emit that Car.
     */
    public final void saveCar(CreditLimitDocumentView view, ArrayList<CarPhoto> listPhotoCar, ValidatableComponent<String>... validateModels) {
        // Components after the first failing one are not validated.
        for (ValidatableComponent<String> validate : validateModels) {
            if (!validate.validate()) {
                return;
            }
        }
        this.carPhotoValidateData.b(Boolean.valueOf(view.validateDocuments()));
        if (view.validateDocuments()) {
            AutocompleteComponentData brand = this.state.getBrand();
            AutocompleteComponentData model = this.state.getModel();
            String vin = this.state.getVin();
            String number = this.state.getNumber();
            String serial = this.state.getPassportSerial();
            String passportNumber = this.state.getPassportNumber();
            AutocompleteComponentData year = this.state.getYear();
            this.state.getDetails();
            // The Car is updated in place, so inputModel holds the edited values as well as the
            // emitted object.
            Car car = this.inputModel.getCar();
            String modelName = null;
            // Keys go to the id fields and display values to the name fields. For example, brand
            // key "12" with value "Audi" sets brandId "12" and brandName "Audi".
            car.setBrandId(brand != null ? brand.getKey() : null);
            car.setModelId(model != null ? model.getKey() : null);
            car.setVin(vin);
            car.setNumber(number);
            car.setPassportSerial(serial);
            car.setPassportNumber(passportNumber);
            // Stored from the selection's value, or null when no year is picked.
            car.setYear(year != null ? year.getValue() : null);
            car.setBrandName(brand != null ? brand.getValue() : null);
            if (model != null) {
                modelName = model.getValue();
            }
            car.setModelName(modelName);
            // Photos come from the caller's list, not from the state.
            car.setPhotos(listPhotoCar);
            this.carData.b(this.inputModel.getCar());
        }
    }

    /**
     * Static access to the brand list shared by every instance; setListBrands swaps the reference.
     */
    public static final class Companion {
        private Companion() {
        }

        public final ArrayList<CarBrand> getListBrands() {
            return AutoViewModel.listBrands;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void setListBrands(ArrayList<CarBrand> arrayList) {
            AutoViewModel.listBrands = arrayList;
        }
    }
}
