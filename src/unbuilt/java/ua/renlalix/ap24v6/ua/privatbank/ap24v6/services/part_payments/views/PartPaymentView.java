/*
 * A card-width layout that inflates item_pay_part and renders one part-payment contract from a
 * PartModel. It shows a logo picked by credit type, a title, an opening date, the amount to pay
 * with a minus sign, and a step progress bar. setPartModel stores the model and runs bindModel,
 * which does nothing when the model or its ContractBean is null. Child views are found through
 * findViewCached, and any throwable raised while binding, such as a date-parse failure, is
 * rethrown unchanged through sneakyThrow. StepUpdater shows and fills the progress bar.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.t.f_2;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.views.ViewUtils;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.modules.app.credits.consumer.common.ConsumerDateFormats;
import ua.renlalix.ap24v6.services.archive.DateFormatsKt;
import ua.renlalix.ap24v6.services.part_payments.StepProgressBar;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.ContractBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.PartModel;
import ua.renlalix.core.utils.CoreViewUtils;
import ua.renlalix.core.utils.StepUtils;
import ua.renlalix.p24core.cards.formatting.AmountFormatter;
import ua.renlalix.p24core.cards.ui.CardsMarginHelper;

public final class PartPaymentView extends RelativeLayout {
    private PartModel partModel;
    private final CardsMarginHelper screenMetrics;
    private HashMap viewCache;

    // Finds a child view by id and caches the lookup
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null result is cached as null, so views that are absent are searched for again on
        // every call.
        if (view == null) {
            View foundView = findViewById(id);
            viewCache.put(id, foundView);
            return foundView;
        }
        return view;
    }

    public final PartModel getPartModel() {
        return this.partModel;
    }

    public PartPaymentView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.screenMetrics = new CardsMarginHelper(context, 0.0f, 0, 6, null);
        inflate(context, R.layout.item_pay_part, this);
    }

    // Default-arguments constructor: bits 2 and 4 in mask select a null attribute set and a zero style
    public PartPaymentView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setPartModel(PartModel partModel) {
        this.partModel = partModel;
        bindModel();
    }

    private final void bindModel() {
        try {
            ContractBean contractBean;
            Object str;
            Object cashTitle;
            StringBuilder titleBuilder;
            int logoRes;
            PartModel partModel = this.partModel;
            if (partModel != null) {
                contractBean = partModel.getContractBean();
            } else {
                contractBean = null;
            }
            if (contractBean != null) {
                CardView cardView = (CardView) findViewCached(ViewIds.cvContainer);
                ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                layoutParams.width = this.screenMetrics.getCardWidth();
                ImageView imageView = (ImageView) findViewCached(ViewIds.ivPartLogo);
                String typeCredit = contractBean.getTypeCredit();
                // The fast-credit logo is used when either of the first two checks against the
                // fast and cash type lists is true, or the check against the part-payment types is
                // false. The part logo is used only when the last check is true and the first two
                // are false.
                if (f_2.a(ConsumerDateFormats.INSTANCE.getFastCreditTypes(), typeCredit) || f_2.a(ConsumerDateFormats.INSTANCE.getCashCreditTypes(), typeCredit) || !f_2.a(ConsumerDateFormats.INSTANCE.getPartPaymentTypes(), typeCredit)) {
                    logoRes = R.drawable.ic_pay_parts_fast_credit;
                } else {
                    logoRes = R.drawable.ic_pay_parts_part_logo;
                }
                imageView.setImageResource(logoRes);
                TextView textView = (TextView) findViewCached(ViewIds.tvTitle);
                String titleTypeCredit = contractBean.getTypeCredit();
                // Cash-credit title example: contract "ABC123456" gives "*3456 " followed by the
                // cash title string. Kotlin's takeLast returns the whole string when it is shorter
                // than four characters, and StringBuilder appends the text null for a null
                // contract.
                if (f_2.a(ConsumerDateFormats.INSTANCE.getCashCreditTypes(), titleTypeCredit)) {
                    titleBuilder = new StringBuilder();
                    titleBuilder.append('*');
                    String contract = contractBean.getContract();
                    if (contract != null) {
                        str = StringsKt.takeLast(contract, 4);
                    } else {
                        str = null;
                    }
                    titleBuilder.append((String) str);
                    titleBuilder.append(' ');
                    Context context = getContext();
                    if (context != null) {
                        cashTitle = context.getString(R.string.credit_cash_title);
                    } else {
                        cashTitle = null;
                    }
                    titleBuilder.append((String) cashTitle);
                    str = titleBuilder.toString();
                } else {
                    // Other credit types use the masked card number, a space, and the point name.
                    StringBuilder cardTitleBuilder = new StringBuilder();
                    cardTitleBuilder.append(contractBean.getMaskedCardNumber());
                    cardTitleBuilder.append(" ");
                    cardTitleBuilder.append(contractBean.getPointName());
                    str = cardTitleBuilder.toString();
                }
                textView.setText((String) str);
                TextView dateView = (TextView) findViewCached(ViewIds.tvDate);
                // getDateIns is parsed with the server date format and reformatted for display. If
                // the text does not parse, the exception leaves bindModel through the catch below
                // and the sum and progress bar are not updated.
                dateView.setText(getContext().getString(R.string.part_pay_open_date,
                        ConsumerDateFormats.INSTANCE.getDisplayDateFormat().format(DateFormatsKt.getDateFormatFromServer2().parse(contractBean.getDateIns()))));
                TextView sumView = (TextView) findViewCached(ViewIds.tvSum);
                // The amount is prefixed with a minus sign to show it as money to be paid.
                sumView.setText("-" + AmountFormatter.Companion.formatAmount(contractBean.getSummToPay(), "UAH"));
                // Without both payment counters the progress bar is hidden
                if ((Unit) StepUtils.safeLet(contractBean.getPayCnt(), contractBean.getRemainPayCnt(), new StepUpdater()) == null) {
                    StepProgressBar stepProgressBar = (StepProgressBar) findViewCached(ViewIds.stepProgress);
                    CoreViewUtils.hide(stepProgressBar);
                    Unit unit = Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow is declared to return RuntimeException only so this line can be written
            // as a throw statement; it never returns, and it throws the original throwable.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable keeps its own type, including
        // checked exceptions.
        throw (T) thrown;
    }

    /**
     * Adapts the two-counter update to Kotlin's Function2 with arity 2, so it can be handed to
     * StepUtils.safeLet.
     */
    private final class StepUpdater extends Lambda implements Function2 {
        StepUpdater() {
            super(2);
        }

        /**
         * Progress is payments made out of the total. Example: payCnt 6 and remainPayCnt 2 give
         * setProgress(4, 6).
         */
        public final void invoke(int payCnt, int remainPayCnt) {
            StepProgressBar stepProgressBar = (StepProgressBar) findViewCached(ViewIds.stepProgress);
            ViewUtils.show(stepProgressBar);
            ((StepProgressBar) findViewCached(ViewIds.stepProgress)).setProgress(payCnt - remainPayCnt, payCnt);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            // The boxed arguments are unboxed as Numbers, so values that are not Numbers raise
            // ClassCastException. Returning Unit.INSTANCE gives the non-null result that the
            // caller checks.
            invoke(((Number) obj).intValue(), ((Number) obj2).intValue());
            return Unit.INSTANCE;
        }
    }
}
