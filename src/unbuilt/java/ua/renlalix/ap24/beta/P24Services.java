/*
 * Routes a service identifier, plus an optional data string, to the code that opens that service:
 * a screen, a dialog, a payment form, another activity or a network request whose result opens a
 * screen. A single eagerly created instance builds an EnumMap from ServiceId to handler once in
 * its constructor, and openServiceWithData is the only reader of that map. When an id has no
 * handler, the request goes to MenuUtils; when the id is disabled, a message is shown instead.
 * Many handlers call private helpers, and several of those replace the activity's intent with one
 * carrying a "title" extra before FormTypes.openById runs. Other handlers write static state, such
 * as ServiceCheckboxStore.addresses, before opening a form that follows.
 */
package ua.renlalix.ap24.beta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.Navigator.TransitionType;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.ApiResumeOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoProxyRequestProcessed;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest;
import ua.renlalix.ap24.beta.apcore.cache.DiscountCache;
import ua.renlalix.ap24.beta.apcore.menu.MenuUtils;
import ua.renlalix.ap24.beta.features.BaseFragment;
import ua.renlalix.ap24.beta.features.MenuCardFragment;
import ua.renlalix.ap24.beta.features.actions.ActionsFragment;
import ua.renlalix.ap24.beta.features.archive.ArchiveFragment;
import ua.renlalix.ap24.beta.features.cash.take.CashTakeFragment;
import ua.renlalix.ap24.beta.features.credit.CreditRatingsFragment;
import ua.renlalix.ap24.beta.features.credit.CreditScreens;
import ua.renlalix.ap24.beta.features.events.VendorsFragment;
import ua.renlalix.ap24.beta.features.events.cities.CitiesFragment;
import ua.renlalix.ap24.beta.features.exchange.CurrencyExchangeFragment;
import ua.renlalix.ap24.beta.features.express.ExpressTransfersFragment;
import ua.renlalix.ap24.beta.features.flowers.FlowersFragment;
import ua.renlalix.ap24.beta.features.flowers.requests.FlowersCountriesRequest;
import ua.renlalix.ap24.beta.features.games.GamesMainFragment;
import ua.renlalix.ap24.beta.features.insurance.InsuranceFragment;
import ua.renlalix.ap24.beta.features.invoice.receiver.ReceiverInvoiceFragment;
import ua.renlalix.ap24.beta.features.liqpay.LiqPayPayFragment;
import ua.renlalix.ap24.beta.features.loans.LoanOptionsFragment;
import ua.renlalix.ap24.beta.features.nearby.NearbyFragment;
import ua.renlalix.ap24.beta.features.payments.FindCompanyDialog;
import ua.renlalix.ap24.beta.features.payments.FotokassaFragment;
import ua.renlalix.ap24.beta.features.payments.MyPaymentsScreen;
import ua.renlalix.ap24.beta.features.payments.UkrTransfersFragment;
import ua.renlalix.ap24.beta.features.payments.forms.FormTypes;
import ua.renlalix.ap24.beta.features.payments.forms.ServiceCheckboxStore;
import ua.renlalix.ap24.beta.features.progress.DepositProgressDialogFragment;
import ua.renlalix.ap24.beta.features.progress.ProgressView;
import ua.renlalix.ap24.beta.features.qrtransfer.QrTransferNavigator;
import ua.renlalix.ap24.beta.features.requisites.RequisitesFragment;
import ua.renlalix.ap24.beta.features.shop.FoodFragment;
import ua.renlalix.ap24.beta.features.shop.WineFragment;
import ua.renlalix.ap24.beta.features.swift.SwiftTransfersFragment;
import ua.renlalix.ap24.beta.features.tradecenter.basket.SaleCenterBasketFragment;
import ua.renlalix.ap24.beta.features.tradecenter.bytype.list.SaleCenterProductsByTypeFragment;
import ua.renlalix.ap24.beta.features.tradecenter.categories.SaleCenterCategoriesFragment;
import ua.renlalix.ap24.beta.features.tradecenter.confirm.screen.SaleCenterConfirmFragment;
import ua.renlalix.ap24.beta.features.tradecenter.dynamic.screen.SaleCenterDynamicFragment;
import ua.renlalix.ap24.beta.features.tradecenter.extended.SaleCenterExtendedListFragment;
import ua.renlalix.ap24.beta.features.tradecenter.thanks.SaleCenterThanksFragment;
import ua.renlalix.ap24.beta.features.transport.TransportFragment;
import ua.renlalix.ap24.beta.features.travel.forms.TravelArchiveForm;
import ua.renlalix.ap24.beta.features.travel.forms.TravelPayForm;
import ua.renlalix.ap24.beta.modules.archive.subarchives.ArchiveTaxiFragment;
import ua.renlalix.ap24.beta.modules.archive.subarchives.Biplan3ArchiveFragment;
import ua.renlalix.ap24.beta.modules.archive.subarchives.FoodArchiveFragment;
import ua.renlalix.ap24.beta.modules.archive.subarchives.GamesArchiveFragment;
import ua.renlalix.ap24.beta.modules.archive.subarchives.GiftCardsArchiveFragment;
import ua.renlalix.ap24.beta.modules.archive.subarchives.MagicCheckoutArchiveFragment;
import ua.renlalix.ap24.beta.modules.archive.subarchives.MobPayArchiveFragment;
import ua.renlalix.ap24.beta.modules.archive.subarchives.NewServicesArchiveFragment;
import ua.renlalix.ap24.beta.modules.archive.subarchives.PaymentsArchiveFragment;
import ua.renlalix.ap24.beta.modules.archive.subarchives.SwiftArchiveFragment;
import ua.renlalix.ap24.beta.modules.archive.subarchives.TelecomArchiveFragment;
import ua.renlalix.ap24.beta.modules.archive.subarchives.TicketsCinemaArchiveFragment;
import ua.renlalix.ap24.beta.modules.archive.subarchives.TransfersExpressArchiveFragment;
import ua.renlalix.ap24.beta.modules.archive.subarchives.VisaInternetArchiveFragment;
import ua.renlalix.ap24.beta.modules.autohelp.AutoHelpFragment;
import ua.renlalix.ap24.beta.modules.autohelp.AutoHelpParser;
import ua.renlalix.ap24.beta.modules.biplan3.models.AdressModel;
import ua.renlalix.ap24.beta.modules.bonusPlus.activity.BonusPlusActivity;
import ua.renlalix.ap24.beta.modules.deposit.ActiveDepositsScreen;
import ua.renlalix.ap24.beta.modules.deposit.DepositCapitalScreen;
import ua.renlalix.ap24.beta.modules.deposit.DepositProgramsScreen;
import ua.renlalix.ap24.beta.modules.deposit.DepositProtectionFragment;
import ua.renlalix.ap24.beta.modules.deposit.legacy.DepositsArchiveFragment;
import ua.renlalix.ap24.beta.modules.deposit.legacy.moneybox.requests.KopilkaRequest;
import ua.renlalix.ap24.beta.modules.deposit.model.ActiveDepositModel;
import ua.renlalix.ap24.beta.modules.deposit.model.CapitalModel;
import ua.renlalix.ap24.beta.modules.deposit.model.DepositProgram;
import ua.renlalix.ap24.beta.modules.deposit.moneybox.info.MoneyboxInfoScreen;
import ua.renlalix.ap24.beta.modules.deposit.moneybox.opening.MoneyboxFragment;
import ua.renlalix.ap24.beta.modules.deposit.oldClasses.kopilka.models.Kopilka;
import ua.renlalix.ap24.beta.modules.deposit.request.ActiveDepositsRequest;
import ua.renlalix.ap24.beta.modules.deposit.request.CapitalDepositRequest;
import ua.renlalix.ap24.beta.modules.deposit.request.DepositProgramsRequest;
import ua.renlalix.ap24.beta.modules.discount.AcDiscount;
import ua.renlalix.ap24.beta.modules.flowers.model.FlowersCountryModel;
import ua.renlalix.ap24.beta.modules.gift.GiftsFragment;
import ua.renlalix.ap24.beta.modules.gift.requests.GiftCompaniesRequest;
import ua.renlalix.ap24.beta.modules.gift.store.GiftCompaniesStore;
import ua.renlalix.ap24.beta.modules.insurance.osago.car.view.InsuranceCarFragment;
import ua.renlalix.ap24.beta.modules.insurance.osago.home.InsuranceOsagoHelper;
import ua.renlalix.ap24.beta.modules.insurance.requests.TypeRequestModel;
import ua.renlalix.ap24.beta.modules.invest.main.InvestFragment;
import ua.renlalix.ap24.beta.modules.mapv2.MapV2Activity;
import ua.renlalix.ap24.beta.modules.myDocs.MyDocsListFilesFragment;
import ua.renlalix.ap24.beta.modules.myDocs.MyDocsService;
import ua.renlalix.ap24.beta.modules.myDocs.requests.MyDocsListRequest;
import ua.renlalix.ap24.beta.modules.octopus.models.CityEvent;
import ua.renlalix.ap24.beta.modules.octopus.models.VendorModel;
import ua.renlalix.ap24.beta.modules.octopus.requests.CitiesRequest;
import ua.renlalix.ap24.beta.modules.octopus.requests.VendorsRequest;
import ua.renlalix.ap24.beta.modules.qr.model.service.SendQrMobModel;
import ua.renlalix.ap24.beta.modules.qr.sendQr.ui.SendQrFragment;
import ua.renlalix.ap24.beta.modules.salecenter.confirm.model.SaleCenterConfirmModel;
import ua.renlalix.ap24.beta.modules.salecenter.init.model.SaleCenterEnum;
import ua.renlalix.ap24.beta.modules.salecenter.products.SaleCenterProductInfoFragment;
import ua.renlalix.ap24.beta.modules.salecenter.products.SaleCenterProductsFragment;
import ua.renlalix.ap24.beta.modules.statusPay.CorePayStatusFragment;
import ua.renlalix.ap24.beta.modules.taxi.TaxiOrderFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.archive.ArchiveTicketsListFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesFragment;
import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.screen.BusTicketsArchiveFragment;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.ui.BusTicketsSearchFragment;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.utils.GeoLocation;
import ua.renlalix.ap24.beta.utils.JsonMapper;
import ua.renlalix.ap24.beta.utils.LocaleUtils;
import ua.renlalix.ap24.beta.utils.LocationUtils;
import ua.renlalix.ap24.beta.utils.PhoneUtils;

public class P24Services {

	/**
	 * Created when the class is initialised, so the first use of P24Services builds every handler
	 * object. No handler body runs until openServiceWithData calls it.
	 */
	private static P24Services instance = new P24Services();
	/**
	 * Holds at most one handler per ServiceId. A second put for the same key would replace the
	 * first. The map is only written in the constructor and only read by openServiceWithData.
	 */
	private EnumMap<ServiceId, ServiceHandlers> serviceHandlers;

	/**
	 * Each handler receives the calling FragmentActivity and the data string given to
	 * openServiceWithData. That string is null when the call comes through openService, so
	 * handlers that parse data only work when it is supplied.
	 */
	private P24Services() {
		serviceHandlers = new EnumMap<>(ServiceId.class);

		// Ignores data and delegates entirely to the helper.
		serviceHandlers.put(ServiceId.insurance, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				InsuranceOsagoHelper.Companion.open(activity);
			}
		}));
		// The data string is passed through unchanged; referral_osago on the next line opens the
		// same target with the same arguments.
		serviceHandlers.put(ServiceId.insurance_osago, new ServiceHandlers((activity, data) -> InsuranceCarFragment.Companion.open(activity, data)));
		serviceHandlers.put(ServiceId.referral_osago, new ServiceHandlers((activity, data) -> InsuranceCarFragment.Companion.open(activity, data)));
		// Shows a maintenance toast and opens nothing for this id.
		serviceHandlers.put(ServiceId.icard, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				Navigator.showToast(activity, activity.getString(StringRes.maintenance_work_msg));
			}
		}));
		// openTransferQr accepts null or unparseable data and then starts the transfer with all
		// four fields null.
		serviceHandlers.put(ServiceId.pay_mob, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openTransferQr(activity, data);
			}
		}));
		// Each of these provider entries pairs a title string resource with a fixed form id for
		// startServiceWithTitle. That helper puts the title into a replacement activity intent
		// before FormTypes.openById receives the id.
		serviceHandlers.put(ServiceId.pay_volia, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startServiceWithTitle(activity, StringRes.volya, "1981092");
			}
		}));
		// payFregat, payTriolan, payLanet and payDataGroup repeat the same intent-and-form-id
		// steps as startServiceWithTitle, each with its own title and id.
		serviceHandlers.put(ServiceId.pay_fregat, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				payFregat(activity);
			}
		}));
		serviceHandlers.put(ServiceId.pay_triolan, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				payTriolan(activity);
			}
		}));
		serviceHandlers.put(ServiceId.pay_lanet, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				payLanet(activity);
			}
		}));
		serviceHandlers.put(ServiceId.pay_kyivstar, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startServiceWithTitle(activity, StringRes.kyivstar_internet, "2702852");
			}
		}));
		serviceHandlers.put(ServiceId.pay_data_group, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				payDataGroup(activity);
			}
		}));
		serviceHandlers.put(ServiceId.pay_prosto, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startServiceWithTitle(activity, StringRes.prosto, "1801966");
			}
		}));
		serviceHandlers.put(ServiceId.pay_lycamobile, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startServiceWithTitle(activity, StringRes.lycaMobile, "3202130");
			}
		}));
		serviceHandlers.put(ServiceId.pay_viasat, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startServiceWithTitle(activity, StringRes.telecom_viasat, "2018533");
			}
		}));
		serviceHandlers.put(ServiceId.pay_freenet, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startServiceWithTitle(activity, StringRes.freenet, "2006800");
			}
		}));
		serviceHandlers.put(ServiceId.pay_ukrtelecom, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startServiceWithTitle(activity, StringRes.ukrtelecom, "2471194");
			}
		}));
		serviceHandlers.put(ServiceId.pay_bilink, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startServiceWithTitle(activity, StringRes.mobile_bilink, "2154835");
			}
		}));
		serviceHandlers.put(ServiceId.pay_giraffe, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startServiceWithTitle(activity, StringRes.giraffe, "2006709");
			}
		}));
		serviceHandlers.put(ServiceId.pay_vega, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startServiceWithTitle(activity, StringRes.vega, "2010762");
			}
		}));
		serviceHandlers.put(ServiceId.pay_divan, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startServiceWithTitle(activity, StringRes.divan_tv, "2322508");
			}
		}));
		serviceHandlers.put(ServiceId.pay_intertelecom, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startServiceWithTitle(activity, StringRes.MOBILE_OPER_INTERTELECOM, "1614135");
			}
		}));

		// The three transfer handlers ignore data and open their fragment through startFragment
		// with a slide transition.
		serviceHandlers.put(ServiceId.transfers_swift, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openTransfersSwift(activity);
			}
		}));
		serviceHandlers.put(ServiceId.transfers_express, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openTransfersExpress(activity);
			}
		}));
		serviceHandlers.put(ServiceId.transfers_ukr, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openTransfersUkr(activity);
			}
		}));
		// Opens the main archive list; the individual archive_* ids further down open the
		// per-service archive screens directly.
		serviceHandlers.put(ServiceId.archive, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openArchiveFragment((Activity) activity);

			}
		}));

		// deposit_open fetches the deposit programs before showing them. deposits_active fetches
		// active deposits and falls back to deposit_open when none come back.
		serviceHandlers.put(ServiceId.deposit_open, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openDepositOpen(activity);
			}
		}));
		serviceHandlers.put(ServiceId.deposits_active, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openActiveDeposits(activity);
			}
		}));

		// openKopilka chooses between the info screen and the opening screen from the server
		// response.
		serviceHandlers.put(ServiceId.kopilka, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openKopilka(activity);
			}
		}));
		serviceHandlers.put(ServiceId.capital, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openCapital(activity);
			}
		}));
		serviceHandlers.put(ServiceId.deposits_archive, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openDepositsArchive(activity);
			}
		}));
		serviceHandlers.put(ServiceId.deposit_protection, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openDepositProtection(activity);
			}
		}));


		// The plane and bus handlers open their screens directly, while cinema and football first
		// request a list from the server.
		serviceHandlers.put(ServiceId.tickets_plane, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openPlaneTickets(activity);
			}
		}));
		serviceHandlers.put(ServiceId.tickets_train, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
			}
		}));
		serviceHandlers.put(ServiceId.tickets_bus, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openBusTickets(activity);
			}
		}));
		serviceHandlers.put(ServiceId.tickets_cinema, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openCinemaTickets(activity);
			}
		}));
		serviceHandlers.put(ServiceId.tickets_football, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFootballTickets(activity);
			}
		}));
		serviceHandlers.put(ServiceId.my_payments, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openMyPayments(activity);
			}
		}));

		serviceHandlers.put(ServiceId.food, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFood(activity);
			}
		}));
		serviceHandlers.put(ServiceId.flowers, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFlowers(activity);
			}
		}));
		serviceHandlers.put(ServiceId.actions, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openActions(activity);
			}
		}));
		// Opens the same entry point as my_discounts; discounts_order uses startWithTab to select
		// tab index 1 instead.
		serviceHandlers.put(ServiceId.discount_cards, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				AcDiscount.start(activity);
			}
		}));
		serviceHandlers.put(ServiceId.wine, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openWine(activity);
			}
		}));
		serviceHandlers.put(ServiceId.gift_cards, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openGiftCards(activity);
			}
		}));
		serviceHandlers.put(ServiceId.games, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openGames(activity);
			}
		}));
		// Starts a separate activity rather than pushing a fragment onto this one.
		serviceHandlers.put(ServiceId.bonus_plus, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openBonusPlus((Activity) activity);
			}
		}));
		// openDiscountClub may wait for a location fix before anything opens.
		serviceHandlers.put(ServiceId.discount_club, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openDiscountClub(activity);
			}
		}));
		serviceHandlers.put(ServiceId.menu_card, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openMenuCard((Activity) activity);
			}
		}));
		serviceHandlers.put(ServiceId.cash_take, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openCashTake(activity);
			}
		}));
		serviceHandlers.put(ServiceId.taxi, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openTaxi(activity);
			}
		}));
		// startPayment passes title 0, so no title intent is set for these cosmetics forms and
		// only the form id differs between entries.
		serviceHandlers.put(ServiceId.cosmetics_oriflame, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startPayment(activity, "936340");
			}
		}));
		serviceHandlers.put(ServiceId.cosmetics, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openCosmetics((Activity) activity);
			}
		}));
		serviceHandlers.put(ServiceId.cosmetics_avon, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startPayment(activity, "501927");
			}
		}));
		serviceHandlers.put(ServiceId.cosmetics_amway, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startPayment(activity, "329678");
			}
		}));
		serviceHandlers.put(ServiceId.cosmetics_faberlic, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startPayment(activity, "953206");
			}
		}));
		serviceHandlers.put(ServiceId.cosmetics_unice, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startPayment(activity, "2837706");
			}
		}));
		serviceHandlers.put(ServiceId.cosmetics_marykay, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startPayment(activity, "2192313");
			}
		}));
		serviceHandlers.put(ServiceId.cosmetics_other, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openCosmeticsOther(activity);
			}
		}));

		// Shows the company search dialog with its default argument; cosmetics_other shows the
		// same dialog with a true flag.
		serviceHandlers.put(ServiceId.biplan_find_company, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				FindCompanyDialog.show(activity);
			}
		}));
		// data must be a JSON object with an "addresses" array and a "data" object. The addresses
		// are parsed into AdressModel items and stored statically in ServiceCheckboxStore before
		// startPayForm reads the "data" key from the same JSON.
		serviceHandlers.put(ServiceId.my_payments_form_with_addresses, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				// Any JSONException, such as invalid JSON or a missing "addresses" array, is
				// logged and no form opens. In that case the static address list keeps whatever
				// value it held before.
				try {
					JSONObject jsonObject = new JSONObject(data);
					ServiceCheckboxStore.addresses = (ArrayList<AdressModel>)
							JsonMapper.getInstance().parseList(jsonObject.getJSONArray("addresses").toString(), AdressModel.class);
					startPayForm(activity, jsonObject.toString());
				} catch (JSONException e) {
					DebugLog.log(e);
				}
			}
		}));
		serviceHandlers.put(ServiceId.services_kabanchik, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
			}
		}));
		serviceHandlers.put(ServiceId.currency_exchange, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openCurrencyExchange(activity);
			}
		}));


		serviceHandlers.put(ServiceId.documents, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openDocuments(activity);
			}
		}));

		serviceHandlers.put(ServiceId.credit_ratings, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openCreditRatings((Activity) activity);
			}
		}));


		serviceHandlers.put(ServiceId.requisites, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openRequisites(activity);
			}
		}));

		// The map is a separate activity, started with an explicit intent and no extras.
		serviceHandlers.put(ServiceId.map, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openMap(activity);
			}
		}));
		serviceHandlers.put(ServiceId.chat, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {

			}
		}));
		// The blablacar id opens the loan options fragment through openLoanFragment.
		serviceHandlers.put(ServiceId.blablacar, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openLoanFragment((Activity) activity);
			}
		}));

		serviceHandlers.put(ServiceId.settings, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {

			}
		}));
		serviceHandlers.put(ServiceId.parking, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openParking(activity);
			}
		}));
		// Passes the data string unchanged to the travel payment form.
		serviceHandlers.put(ServiceId.pay_travel, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				TravelPayForm.show(activity, data);
			}
		}));
		// The dialog receives the id's enum name as its key together with the raw data.
		serviceHandlers.put(ServiceId.qr_scanner, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				ServiceDialogs.Companion.show(activity, ServiceId.qr_scanner.name(), data);
			}
		}));
		// Same path as my_payments_form_with_addresses but without storing addresses; data still
		// needs a "data" JSON object.
		serviceHandlers.put(ServiceId.my_payments_form, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				startPayForm(activity, data);
			}
		}));

		// Opens TravelArchiveForm with false through openHelpPage.
		serviceHandlers.put(ServiceId.travel_archive, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openHelpPage((Activity) activity);
			}
		}));
		serviceHandlers.put(ServiceId.transport, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openTransport(activity);
			}
		}));
		serviceHandlers.put(ServiceId.fotokassa, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFotokassa(activity);
			}
		}));

		// Same call as the discount_cards handler.
		serviceHandlers.put(ServiceId.my_discounts, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				AcDiscount.start(activity);
			}
		}));
		serviceHandlers.put(ServiceId.discounts_order, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				AcDiscount.startWithTab(activity, 1);
			}
		}));


		// The archive_* handlers below go through openFragment. That helper adds a "fromArchive"
		// flag only for ArchiveTaxiFragment and opens every screen with a slide transition.
		serviceHandlers.put(ServiceId.archive_mob_pay, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, MobPayArchiveFragment.class);
			}
		}));
		serviceHandlers.put(ServiceId.archive_payments, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, PaymentsArchiveFragment.class);
			}
		}));

		serviceHandlers.put(ServiceId.archive_transfers_express, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, TransfersExpressArchiveFragment.class);
			}
		}));

		serviceHandlers.put(ServiceId.archive_my_payments, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, Biplan3ArchiveFragment.class);
			}
		}));

		serviceHandlers.put(ServiceId.archive_new_services, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, NewServicesArchiveFragment.class);
			}
		}));
		serviceHandlers.put(ServiceId.archive_telecom_services, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, TelecomArchiveFragment.class);
			}
		}));
		serviceHandlers.put(ServiceId.archive_tickets_plane, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, ArchiveTicketsListFragment.class);
			}
		}));
		serviceHandlers.put(ServiceId.archive_food, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, FoodArchiveFragment.class);
			}
		}));
		serviceHandlers.put(ServiceId.archive_swift, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, SwiftArchiveFragment.class);
			}
		}));
		serviceHandlers.put(ServiceId.archive_visa_internet, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, VisaInternetArchiveFragment.class);
			}
		}));
		serviceHandlers.put(ServiceId.archive_taxi, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, ArchiveTaxiFragment.class);
			}
		}));
		serviceHandlers.put(ServiceId.archive_services, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) { }
		}));
		// Opens FoodArchiveFragment, the same screen as archive_food.
		serviceHandlers.put(ServiceId.archive_flowers, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, FoodArchiveFragment.class);
			}
		}));
		serviceHandlers.put(ServiceId.archive_games, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, GamesArchiveFragment.class);
			}
		}));
		serviceHandlers.put(ServiceId.archive_gift_cards, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, GiftCardsArchiveFragment.class);
			}
		}));
		serviceHandlers.put(ServiceId.archive_tickets_cinema, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, TicketsCinemaArchiveFragment.class);
			}
		}));
		serviceHandlers.put(ServiceId.archive_magic_checkout, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openFragment(activity, MagicCheckoutArchiveFragment.class);
			}
		}));
		// The bus archive uses its own show method instead of openFragment, so it gets neither the
		// slide transition nor the argument bundle.
		serviceHandlers.put(ServiceId.archive_bus_tickets, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				BusTicketsArchiveFragment.Companion.show(activity);
			}
		}));

		// data is handed to the invoice screen as is.
		serviceHandlers.put(ServiceId.receiverinvoice, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openReceiverInvoice(activity, data);
			}
		}));
		// data must map onto ServiceData. The toast uses the application context instead of the
		// activity.
		serviceHandlers.put(ServiceId.show_message, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				ServiceData serviceData = (ServiceData) JsonMapper.getInstance().parseObject(data, ServiceData.class);

				Navigator.showToast(AppContext.getContext(), serviceData.getMessage());
			}
		}));
		// PhoneUtils parses the contact fields from the JSON in data.
		serviceHandlers.put(ServiceId.add_contact, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				PhoneUtils.insertContactFromJson(activity, data);
			}
		}));
		serviceHandlers.put(ServiceId.auto_help, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openAutoHelpForm(activity);
			}
		}));
		serviceHandlers.put(ServiceId.home, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openHome(activity);
			}
		}));
		// Finishes the calling activity itself, not only the current screen.
		serviceHandlers.put(ServiceId.finish, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				finishActivity(activity);
			}
		}));
		serviceHandlers.put(ServiceId.resume_session, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
			}
		}));
		// send_qr passes data unchanged. The liqpay handler below prefixes it with the id name and
		// a slash, so data "abc" reaches SendQrFragment as "liqpay/abc".
		serviceHandlers.put(ServiceId.send_qr, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				SendQrFragment.show(activity, data);
			}
		}));

		serviceHandlers.put(ServiceId.liqpay_pay, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				LiqPayPayFragment.Companion.show(activity, data);
			}
		}));
		serviceHandlers.put(ServiceId.liqpay, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				SendQrFragment.show(activity, ServiceId.liqpay.name() + "/" + data);
			}
		}));
		serviceHandlers.put(ServiceId.channels_dialog, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				// runOnUiThread runs the action at once when already on the main thread and posts
				// it otherwise, so show is queued before the dismiss in the finally block.
				final ProgressView progressDialog = new DepositProgressDialogFragment();
				activity.runOnUiThread(() -> progressDialog.show(activity));

				// data must map onto ServiceData. The parsed object is serialized again to JSON
				// for the dialog. The progress view is dismissed once the dialog is shown, or when
				// the data can't be parsed.
				try {
					ServiceData serviceData = (ServiceData) JsonMapper.getInstance().parseObject(data, ServiceData.class);

					showChannelsDialog(activity, serviceData);
				} finally {
					activity.runOnUiThread(progressDialog::dismiss);
				}
			}
		}));

		// These sale-center handlers forward the raw data string to the matching fragment's create
		// or show method.
		serviceHandlers.put(ServiceId.tc_extended_list, new ServiceHandlers((activity, data) -> SaleCenterExtendedListFragment.Companion.create(activity, data)));
		serviceHandlers.put(ServiceId.tc_categories, new ServiceHandlers((activity, data) -> SaleCenterCategoriesFragment.Companion.create(activity, data)));
		serviceHandlers.put(ServiceId.tc_products, new ServiceHandlers((activity, data) -> SaleCenterProductsFragment.Companion.create(activity, data)));
		serviceHandlers.put(ServiceId.tc_product_info, new ServiceHandlers((activity, data) -> SaleCenterProductInfoFragment.Companion.create(activity, data)));
		serviceHandlers.put(ServiceId.tc_confirm, new ServiceHandlers((activity, data) -> SaleCenterConfirmFragment.Companion.show(activity, data)));
		serviceHandlers.put(ServiceId.tc_thanks, new ServiceHandlers((activity, data) -> SaleCenterThanksFragment.Companion.show(activity, data)));

		// The product-type handlers ignore data and select the list with a fixed SaleCenterEnum
		// value.
		serviceHandlers.put(ServiceId.tc_beers, new ServiceHandlers((activity, data) -> SaleCenterProductsByTypeFragment.Companion.show(activity, SaleCenterEnum.beers)));
		serviceHandlers.put(ServiceId.tc_synevo, new ServiceHandlers((activity, data) -> SaleCenterProductsByTypeFragment.Companion.show(activity, SaleCenterEnum.health_synevo)));
		serviceHandlers.put(ServiceId.tc_pet_supplies, new ServiceHandlers((activity, data) -> SaleCenterProductsByTypeFragment.Companion.show(activity, SaleCenterEnum.animalFood)));
		serviceHandlers.put(ServiceId.tc_fuel_cards, new ServiceHandlers((activity, data) -> SaleCenterProductsByTypeFragment.Companion.show(activity, SaleCenterEnum.fuelCards)));
		serviceHandlers.put(ServiceId.tc_water, new ServiceHandlers((activity, data) -> SaleCenterProductsByTypeFragment.Companion.show(activity, SaleCenterEnum.water)));


		serviceHandlers.put(ServiceId.tc_dynamic, new ServiceHandlers((activity, data) -> SaleCenterDynamicFragment.Companion.show(activity, data)));
		// data must be a JSON object whose "data" member maps onto SaleCenterConfirmModel. A
		// JSONException is logged and nothing is shown.
		serviceHandlers.put(ServiceId.tc_result, new ServiceHandlers((activity, data) -> {
			try {
				JSONObject jsonObject = new JSONObject(data);
				SaleCenterConfirmModel model = JsonMapper.getInstance().parse(jsonObject.getJSONObject("data").toString(), SaleCenterConfirmModel.class);

				// The amount is paired with the symbol CurrencyUtils derives from the model's
				// currency code; the description and title fill the remaining fields.
				CorePayStatusFragment.Builder builder = new CorePayStatusFragment.Builder()
						.setAmount(model.getAmount(), CurrencyUtils.getCurrencySymbol(model.getCurrency()))
						.setDescription(model.getDescription())
						.setInfo(model.getTitle());

				// Without a basket the status screen is shown directly
				if (TextUtils.isEmpty(model.getBasketId())) {
					builder.show(activity);
				} else {
					// The built status screen is not shown here. It goes to the confirm screen
					// together with the basket id.
					SaleCenterConfirmFragment.Companion.show(activity, builder, model.getBasketId());
				}

			} catch (JSONException e) {
				DebugLog.log(e);
			}

		}));

		serviceHandlers.put(ServiceId.tc_basket, new ServiceHandlers((activity, data) -> SaleCenterBasketFragment.show(activity, data)));
		serviceHandlers.put(ServiceId.kiev_transport, new ServiceHandlers(new ServiceHandlers.ServiceHandler() {
			@Override
			public void handle(FragmentActivity activity, String data) {
				openKievTransport(activity);
			}
		}));

		// Both insurance entries call openInsurance and differ only in the type code sent to the
		// server.
		serviceHandlers.put(ServiceId.insurance_estate, new ServiceHandlers((activity, data) -> openInsurance(activity, "NBR")));
		serviceHandlers.put(ServiceId.insurance_protection, new ServiceHandlers((activity, data) -> openInsurance(activity, "NS")));

		// The three credit handlers ignore data and open screens through CreditScreens.
		serviceHandlers.put(ServiceId.credit_history, new ServiceHandlers((activity, data) -> CreditScreens.openHistory(activity) ));
		serviceHandlers.put(ServiceId.credit_status, new ServiceHandlers((activity, data) -> CreditScreens.openStatus(activity) ));
		serviceHandlers.put(ServiceId.credit_rating, new ServiceHandlers((activity, data) -> CreditScreens.openRating(activity) ));
	}

	/**
	 * Uses the four-argument openScreen without an explicit transition, unlike startFragment,
	 * which requests a slide.
	 */
	private void openRequisites(Activity activity) {
		Navigator.openScreen(activity, RequisitesFragment.class, null, true);
	}

	private void openCashTake(Activity activity) {
		startFragment(activity, CashTakeFragment.class);
	}

	private void openCurrencyExchange(Activity activity) {
		startFragment(activity, CurrencyExchangeFragment.class);
	}

	private void openActions(Activity activity) {
		startFragment(activity, ActionsFragment.class);
	}

	private void openTaxi(Activity activity) {
		TaxiOrderFragment.open(activity);
	}

	/**
	 * Activity.setIntent replaces what getIntent() returns, so afterwards the activity reports an
	 * intent holding only the "title" extra, and any earlier extras are gone from it.
	 */
	private void payFregat(Activity activity){
		Intent intent = new Intent();
		intent.putExtra("title", activity.getString(StringRes.fregat));
		activity.setIntent(intent);
		FormTypes.openById(activity, "1466326");
	}

	private void payLanet(Activity activity){
		Intent intent = new Intent();
		intent.putExtra("title", activity.getString(StringRes.lanet));
		activity.setIntent(intent);
		FormTypes.openById(activity, "1434781");
	}

	private void payTriolan(Activity activity){
		Intent intent = new Intent();
		intent.putExtra("title", activity.getString(StringRes.triolan));
		activity.setIntent(intent);
		FormTypes.openById(activity, "2027683");
	}

	private void openBusTickets(Activity activity) {
		BusTicketsSearchFragment.show(activity);
	}

	/**
	 * Sends the current language to the cities request, then opens CitiesFragment with the
	 * returned list and activity_type 3. If put fails, the error is logged and the request still
	 * goes out with the object as built so far.
	 */
	private void openCinemaTickets(Activity activity) {
		JSONObject data = new JSONObject();
		try {
			data.put("lang", LocaleUtils.getLanguage());
		} catch (JSONException e) {
			DebugLog.log(e);
		}

		ApiOperation apiOperation = new ApiOperation(new CitiesRequest("getCities", data)) {

			@Override
			public void onPostOperation(ApiRequestBased request, boolean hasExpired) {
				ArrayList<CityEvent> cities = ((CitiesRequest) request).getCities();
				Bundle bundle = new Bundle();
				bundle.putSerializable("cities", cities);
				bundle.putInt("activity_type", 3);
				Navigator.openScreen(activity, CitiesFragment.class, bundle, true);
			}
		};
		// The screen opens only from onPostOperation, after the request completes.
		new OperationExecutor(apiOperation, activity).execute(true);
	}

	private void openPlaneTickets(Activity activity) {
		startFragment(activity, TripTypesFragment.class);
	}

	/**
	 * The request carries activity_type as the string "1", and the opened screen receives it as
	 * the int 1 along with the vendors and a title.
	 */
	private void openFootballTickets(Activity activity) {
		JSONObject data = new JSONObject();
		try {
			data.put("activity_type", String.valueOf(1));
		} catch (JSONException e) {
			DebugLog.log(e);
		}

		ApiOperation apiOperation = new ApiOperation(new VendorsRequest("getVendors", data)) {

			@Override
			public void onPostOperation(ApiRequestBased request, boolean hasExpired) {

				ArrayList<VendorModel> vendors = ((VendorsRequest) request).getVendors();
				Bundle bundle = new Bundle();
				bundle.putSerializable("vendors", vendors);
				bundle.putInt("activity_type", 1);
				bundle.putString("title", activity.getString(StringRes.football));
				Navigator.openScreen(activity, VendorsFragment.class, bundle, true);
			}
		};
		new OperationExecutor(apiOperation, activity).execute(true);
	}

	/**
	 * The product name is passed as a fixed string key, not as a resolved resource.
	 */
	private void openWine(Activity activity) {
		Bundle data = new Bundle();
		data.putString("productName", "service_name_wine");
		Navigator.openScreen(activity, WineFragment.class, data, true);
	}

	public static P24Services getInstance() {
		return instance;
	}

	/**
	 * Removes every backslash before parsing, so {\"to\":\"x\"} becomes {"to":"x"}. Backslashes
	 * inside values are removed too. Any exception is logged and null is returned.
	 */
	private SendQrMobModel parseSendQrModel(String response) {
		String replacedData = response.replaceAll("\\\\", "");

		try {
			SendQrMobModel sendQrMobModel = JsonMapper.getInstance().parse(replacedData, SendQrMobModel.class);
			return sendQrMobModel;
		} catch (Exception e) {
			DebugLog.log(e);
		}

		return null;
	}

	private void openHelpPage(Activity activity) {
		TravelArchiveForm.show(activity, false);
	}

	/**
	 * A title of 0 means no resource. In that case the activity's intent is left as it was, so a
	 * title set by an earlier call stays. For example, startPayment(activity, id) reaches here
	 * with title 0.
	 */
	private void startServiceWithTitle(Activity activity, int title, String sourceCard) {
		if (title != 0) {
			Intent intent = new Intent();
			intent.putExtra("title", activity.getString(title));
			activity.setIntent(intent);
		}
		FormTypes.openById(activity, sourceCard);
	}

	private void startFragment(Activity activity, Class<? extends BaseFragment> screen) {
		startFragmentWithArgs(activity, screen, null);
	}

	/**
	 * All startFragment calls end here with a slide transition and the final flag false; args is
	 * null when reached from startFragment.
	 */
	private void startFragmentWithArgs(Activity activity, Class<? extends BaseFragment> screen, Bundle args) {
		Navigator.openScreen(activity, screen, args, true, TransitionType.slide, false);
	}

	/**
	 * data must be a JSON object whose "data" value is itself an object, because of the cast. The
	 * store loads before the operation is created from it and then executed. A JSONException is
	 * logged and nothing opens.
	 */
	private void startPayForm(Activity activity, String data) {
		try {
			JSONObject json = new JSONObject(data);
			json = (JSONObject) json.get("data");
			ServiceCheckboxStore store = new ServiceCheckboxStore(json);

			store.load();

			ApiResumeOperation operation = store.createOperation(activity);

			new OperationExecutor(operation, activity).execute(true);
		} catch (JSONException je) {
			DebugLog.log(je);
		}
	}

	/**
	 * Serialises the ServiceData back to JSON and shows it under the channels_dialog key. The
	 * channels_dialog handler and openParking both use this.
	 */
	private void showChannelsDialog(Activity activity, ServiceData data) {
		ServiceDialogs.Companion.show(activity, ServiceId.channels_dialog.name(), JsonMapper.getInstance().toJson(data));
	}

	/**
	 * Sends the "yellowButton" request without parameters. When it completes, the handler logs the
	 * nested data.data string, reads the title, text and button through AutoHelpParser, and shows
	 * AutoHelpFragment with those values.
	 */
	private void openAutoHelpForm(final FragmentActivity activity) {

		PojoRequest request = new PojoRequest("yellowButton", null, null) {
			@Override
			public void onPostOperation(PojoProxyRequestProcessed processor, boolean hasExpired) {
				super.onPostOperation(processor, hasExpired);
				Log.d("form", processor.getResponceJsonObject().optJSONObject("data").optString("data"));

				String title = AutoHelpParser.getTitle(processor);
				String text = AutoHelpParser.getText(processor);
				String button = AutoHelpParser.getButton(processor);

				AutoHelpFragment.show(activity, title, text, button, true, true);
			}
		};

		new OperationExecutor(request, activity).execute(true);

	}

	/**
	 * InvestFragment bypasses Navigator and opens through its own show method. ArchiveTaxiFragment
	 * gets a "fromArchive" = true bundle. Every other class opens with null arguments and a slide
	 * transition.
	 */
	private void openFragment(FragmentActivity activity, Class<? extends Fragment> screen) {
		Bundle data = null;

		if (screen.equals(InvestFragment.class)) {
			InvestFragment.show(activity);
			return;
		} else if (screen.equals(ArchiveTaxiFragment.class)) {
			data = new Bundle();
			data.putBoolean("fromArchive", true);
		}
		Navigator.openScreen(activity, screen, data, true, TransitionType.slide);
	}

	private void openArchiveFragment(Activity activity) {
		startFragment(activity, ArchiveFragment.class);
	}

	private void startPayment(Activity activity, String paymentService) {
		startServiceWithTitle(activity, 0, paymentService);
	}

	/**
	 * A non-empty list opens the active deposits screen. A null or empty list opens deposit_open
	 * through openService, so that id's enable check still applies.
	 */
	private void openActiveDeposits(FragmentActivity activity) {

		ApiOperation apiOperation = new ApiOperation<ActiveDepositsRequest>(new ActiveDepositsRequest()) {

			@Override
			public void onPostOperation(ActiveDepositsRequest request, boolean hasExpired) {

				ArrayList<ActiveDepositModel> models = request.getActiveDepositModels();

				if (models != null && !models.isEmpty()) {

					ActiveDepositsScreen.show(activity, models);
				} else {
					getInstance().openService(activity, ServiceId.deposit_open);
				}

			}

			// NO_AUTH and SESSION_EXPIRED keep the default error handling. Any other error opens
			// deposit_open instead and returns false.
			@Override
			public boolean onAnyOperationError(int errorType, String errorMessage) {
				if (errorType == ApiOperation.NO_AUTH || errorType == ApiOperation.SESSION_EXPIRED) {
					return super.onAnyOperationError(errorType, errorMessage);
				}
				getInstance().openService(activity, ServiceId.deposit_open);
				return false;
			}
		};

		new OperationExecutor(apiOperation, activity).execute();
	}

	private void openLoanFragment(Activity activity) {
		startFragment(activity, LoanOptionsFragment.class);
	}

	/**
	 * All four values stay null when data is null or cannot be parsed. For {"to":"x","amt":"5"},
	 * from and ccy stay null while to and amt are filled, assuming the model maps those keys.
	 */
	private void openTransferQr(Activity activity, String data) {
		String from = null;
		String to = null;
		String amt = null;
		String ccy = null;

		if (data != null) {
			SendQrMobModel sendQrMobModel = parseSendQrModel(data);
			if (sendQrMobModel != null) {
				from = sendQrMobModel.getFrom();
				to = sendQrMobModel.getTo();
				amt = sendQrMobModel.getAmt();
				ccy = sendQrMobModel.getCcy();
			}
		}
		QrTransferNavigator.startTransferQrClient(activity, from, to, amt, ccy);
	}

	private void finishActivity(FragmentActivity activity) {
		activity.finish();
	}

	/**
	 * Uses an explicit intent with no extras.
	 */
	private void openBonusPlus(Activity activity) {
		activity.startActivity(new Intent(activity, BonusPlusActivity.class));
	}

	private void openReceiverInvoice(Activity activity, String data) {
		ReceiverInvoiceFragment.show(activity, data);
	}

	/**
	 * Passes false and the online-games title resource to the games screen.
	 */
	private void openGames(FragmentActivity activity) {
		GamesMainFragment.show(activity, false, StringRes.online_games);
	}

	private void openMenuCard(Activity activity) {
		startFragment(activity, MenuCardFragment.class);
	}

	/**
	 * Uses the two-argument openScreen, so the transition and back-stack choices are left to
	 * Navigator's defaults.
	 */
	private void openFotokassa(FragmentActivity activity) {
		Navigator.openScreen(activity, FotokassaFragment.class);
	}

	private void openCosmetics(Activity activity) {
	}

	private void openHome(FragmentActivity activity) {
		NavigationHelper.goHome(activity);
	}

	private void openCreditRatings(Activity activity) {
		startFragment(activity, CreditRatingsFragment.class);

	}

	private void openTransport(FragmentActivity activity) {
		Navigator.openScreen(activity, TransportFragment.class, null, true);
	}

	private void payDataGroup(Activity activity) {
		Intent intent = new Intent();
		intent.putExtra("title", activity.getString(StringRes.data_group));
		activity.setIntent(intent);

		FormTypes.openById(activity, "2158051");
	}

	/**
	 * The "deposits" request sends a CapitalDepositRequest and maps the response onto
	 * CapitalModel. The superclass callback runs before the screen is shown with that model.
	 */
	private void openCapital(Activity activity) {

		PojoRequest apiOperation = new PojoRequest<CapitalModel>("deposits", new CapitalDepositRequest(), CapitalModel.class) {
			@Override
			public void onPostOperation(CapitalModel response) {
				super.onPostOperation(response);

				DepositCapitalScreen.show(activity, response);
			}

		};

		new OperationExecutor(apiOperation, activity).execute(true);
	}

	private void openDepositProtection(Activity activity) {
		startFragment(activity, DepositProtectionFragment.class);
	}

	/**
	 * Opens the programs screen with whatever list the request parsed. onResponceError returns
	 * true for every response error.
	 */
	private void openDepositOpen(Activity activity) {

		ApiOperation apiOperation = new ApiOperation<DepositProgramsRequest>(new DepositProgramsRequest()) {

			@Override
			public void onPostOperation(DepositProgramsRequest request, boolean hasExpired) {

				ArrayList<DepositProgram> models = request.getActiveDepositModels();
				DepositProgramsScreen.show(activity, models);
			}

			@Override
			public boolean onResponceError(int errorType, String errorMessage, DepositProgramsRequest request) {
				return true;
			}

		};

		new OperationExecutor(apiOperation, activity).execute();
	}

	private void openDepositsArchive(Activity activity) {
		startFragment(activity, DepositsArchiveFragment.class);
	}

	/**
	 * Sends the "kopilka2" request. A non-null response opens the info screen with the parsed
	 * Kopilka; a null response opens the opening screen with a slide transition.
	 */
	private void openKopilka(Activity activity) {

		ApiOperation apiOperation = new ApiOperation<KopilkaRequest>(new KopilkaRequest("kopilka2")) {

			@Override
			public void onPostOperation(KopilkaRequest request, boolean hasExpired) {

				if (request.getResponse() != null) {
					Kopilka kopilka = request.getKopilka();
					MoneyboxInfoScreen.show(activity, kopilka);
				} else {
					Navigator.openScreen(activity, MoneyboxFragment.class, null, true, TransitionType.slide);
				}

			}

		};

		new OperationExecutor(apiOperation, activity).execute(true);
	}

	/**
	 * The argument bundle is final so the location callback can fill it in later. The screen opens
	 * immediately with 0,0 coordinates when neither provider is enabled. Otherwise it opens only
	 * when the listener receives a location.
	 */
	private void openDiscountClub(final Activity activity) {

		final Bundle args = new Bundle();

		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// Without any location provider the screen is opened with zero coordinates
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			args.putDouble("lon", 0);
			args.putDouble("lat", 0);
			Navigator.openScreen(activity, NearbyFragment.class, args, true);
			return;
		}

		// Passes true, the listener, true and 30 to requestLocation; NearbyFragment opens from
		// onLocation with the coordinates it delivers.
		LocationUtils.getInstance().requestLocation(activity, true, new LocationUtils.LocationListener() {
			@Override
			public void onLocation(GeoLocation location) {

				args.putDouble("lon", location.getLongitude());
				args.putDouble("lat", location.getLatitude());
				Navigator.openScreen(activity, NearbyFragment.class, args, true);

			}
		}, true, 30);

	}

	/**
	 * Requests the document list. If at least one file name comes back and MyDocsService is not
	 * already running, the service is started with the names and key so that it can download them.
	 * The list screen opens with the models and key in every case.
	 */
	private void openDocuments(Activity activity) {

		ApiOperation apiOperation = new ApiOperation(new MyDocsListRequest("mydocs_get_list_files")) {

			@Override
			public void onPostOperation(ApiRequestBased request, boolean hasExpired) {

				MyDocsListRequest myDocsListRequest = (MyDocsListRequest) request;
				ArrayList<String> fileNames = myDocsListRequest.getFileNames();

				if (fileNames.size() > 0 && !MyDocsService.isServiceRunning(activity)) {
					Intent intent = new Intent(activity, MyDocsService.class);
					intent.putExtra("arrayToDownload", fileNames);
					intent.putExtra("key", myDocsListRequest.getKey());
					activity.startService(intent);
				}

				Bundle bundle = new Bundle();
				bundle.putSerializable("models", myDocsListRequest.getModels());
				bundle.putString("key", myDocsListRequest.getKey());

                Navigator.openScreen(activity, MyDocsListFilesFragment.class, bundle, true, TransitionType.slide);

			}

		};

		new OperationExecutor(apiOperation, activity).execute();
	}

	/**
	 * Wraps the type code, such as "NBR" or "NS", in TypeRequestModel for the "insurance" request.
	 * The raw string response is passed unchanged to InsuranceFragment.
	 */
	private void openInsurance(final FragmentActivity activity, String type) {

		final TypeRequestModel typeRequestModel = new TypeRequestModel(type);
		PojoRequest pojoRequest = new PojoRequest<String>("insurance", typeRequestModel, String.class) {

			@Override
			public void onPostOperation(String response) {
				super.onPostOperation(response);

				InsuranceFragment.show(activity, response);

			}
		};
		new OperationExecutor(pojoRequest, activity).execute(true);
	}

	/**
	 * Uses the cached country list when it is non-empty and otherwise fetches it. In both branches
	 * FlowersFragment receives the list under "countriesArray". The fetched list is not written
	 * back to the cache here.
	 */
	private void openFlowers(Activity activity) {

		ArrayList<FlowersCountryModel> list = DiscountCache.getInstance(AppContext.getContext()).getFlowersCountries();

		if (list.size() == 0) {

			ApiOperation apiOperation = new ApiOperation(new FlowersCountriesRequest("flowers_get_countries")) {

				@Override
				public void onPostOperation(ApiRequestBased request, boolean hasExpired) {

					FlowersCountriesRequest countriesRequest = (FlowersCountriesRequest) request;
					ArrayList<FlowersCountryModel> countries = countriesRequest.getCountries();

					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList("countriesArray", countries);

					Navigator.openScreen(activity, FlowersFragment.class, bundle, true, TransitionType.slide);

				}

			};

			new OperationExecutor(apiOperation, activity).execute();
		} else {

			Bundle bundle = new Bundle();
			bundle.putSerializable("countriesArray", list);

			Navigator.openScreen(activity, FlowersFragment.class, bundle, true, TransitionType.slide);
		}

	}

	private void openFood(Activity activity) {
		startFragment(activity, FoodFragment.class);
	}

	/**
	 * Saves the "companies_list" array through GiftCompaniesStore and calls open on it before
	 * GiftsFragment is pushed, so the store is filled first.
	 */
	private void openGiftCards(final Activity activity) {

		ApiOperation apiRequest = new ApiOperation(new GiftCompaniesRequest("gift_get_companies")) {
			@Override
			public void onPostOperation(ApiRequestBased request, boolean hasExpired) {
				GiftCompaniesRequest companiesRequest = (GiftCompaniesRequest) request;

				JSONArray data = companiesRequest.getResponse().optJSONArray("companies_list");
				GiftCompaniesStore.save(activity, data);
				GiftCompaniesStore.open(activity);
				Navigator.openScreen(activity, GiftsFragment.class, null, true, TransitionType.slide);
			}
		};

		new OperationExecutor(apiRequest, activity).execute(true);
	}

	private void openMap(Activity activity) {
		activity.startActivity(new Intent(activity, MapV2Activity.class));
	}

	/**
	 * Opens the payments screen with false.
	 */
	private void openMyPayments(Activity activity) {
		MyPaymentsScreen.show(activity, false);
	}

	/**
	 * Error types 104 and 2 return true without showing anything. Every other error shows its
	 * message and returns false. On success, the handler builds a ServiceData with a fixed company
	 * id, alias "Fare" and type "info" and shows it under the channels_flutter_dialog key.
	 */
	private void openKievTransport(final Activity activity) {
		ApiOperation apiOperation = new ApiOperation(new KievTransportRequest()) {
			@Override
			public boolean onAnyOperationError(int errorType, String errorMessage) {
                if (errorType == 104 || errorType == 2) {
					return true;
				} else {
					Navigator.showMessage(errorMessage);
					return false;
				}

			}

			@Override
			public void onPostOperation(ApiRequestBased request, boolean hasExpired) {
				super.onPostOperation(request, hasExpired);
				ServiceData data = new ServiceData(new com.google.gson.internal.g_2<>());
				data.setCompanyId("i14778026796");
				data.setAlias("Fare");
				data.setType("info");
				ServiceDialogs.Companion.show(activity, ServiceId.channels_flutter_dialog.name(), JsonMapper.getInstance().toJson(data));
			}
		};
		new OperationExecutor(apiOperation, activity).execute(true);
	}

	/**
	 * The request is kept in a final local because the callback reads the parsed ServiceData from
	 * it, not from the apiRequest parameter.
	 */
	private void openParking(final Activity activity) {

		 final ParkingRequest request = new ParkingRequest("open_parking_menu");

		ApiOperation apiOperation = new ApiOperation(request) {
			@Override
			public void onPostOperation(ApiRequestBased apiRequest, boolean hasExpired) {
				showChannelsDialog(activity, request.getServiceData());

			}
		};

		new OperationExecutor(apiOperation, activity).execute(true);

	}

	private void openCosmeticsOther(Activity activity) {
		FindCompanyDialog.show(activity, true);
	}

	private void openTransfersExpress(Activity activity) {
		startFragment(activity, ExpressTransfersFragment.class);
	}

	private void openTransfersSwift(Activity activity) {
		startFragment(activity, SwiftTransfersFragment.class);
	}

	private void openTransfersUkr(Activity activity) {
		startFragment(activity, UkrTransfersFragment.class);
	}

	/**
	 * Calls openServiceWithData with null data, so only handlers that ignore data behave fully
	 * here.
	 */
	public void openService(FragmentActivity activity, ServiceId serviceId) {
		openServiceWithData(activity, serviceId, null);
	}

	/**
	 * A registered and enabled id runs its handler on the caller's thread. A registered but
	 * disabled id shows its disabled message instead. isEnable is checked only for ids that have a
	 * handler.
	 */
	public void openServiceWithData(FragmentActivity activity, ServiceId serviceId, String data) {

		ServiceHandlers serviceHandlersForItem = serviceHandlers.get(serviceId);

		if (serviceHandlersForItem != null) {
			if (serviceId.isEnable()) {
				serviceHandlersForItem.getHandler().handle(activity, data);
			} else {
				Navigator.showMessage(serviceId.getDisableStateOnClickMessage());
			}

		} else {
			// Services without a local handler are opened through the menu
			MenuUtils.getInstance().open(serviceId, activity);
		}
	}

	/**
	 * Inner class for the "kiev_transport" operation, which sends an empty parameter map.
	 */
	class KievTransportRequest extends ApiRequestBased {

		KievTransportRequest() {
			super("kiev_transport");
		}

		@Override
		public HashMap<String, String> getParams() {
			return new HashMap<>();
		}

	}

	/**
	 * Holds the ServiceData parsed from the response, which stays null until parseResponce runs.
	 */
	public class ParkingRequest extends ApiRequestBased {

		private ServiceData serviceData;

		ParkingRequest(String operationName) {super(operationName);}

		@Override
		public HashMap<String, String> getParams() {
			return null;
		}

		ServiceData getServiceData() {
			return serviceData;
		}

		/**
		 * The response must contain a top-level "data" object, otherwise getJSONObject throws
		 * JSONException. That object is mapped onto ServiceData for showChannelsDialog.
		 */
		@Override
		public void parseResponce(String responceString) throws JSONException {
			JSONObject responce = new JSONObject(responceString);
			JSONObject data = responce.getJSONObject("data");

			serviceData = (ServiceData) JsonMapper.getInstance().parseObject(data.toString(), ServiceData.class);
		}
	}
}
