/*
 * Value holder that groups the four validatable input components of the MobiPay form (sum, card,
 * phone and the fio component) so they can be passed and compared as one unit. The getters return
 * the stored references unchanged. Equality, hashing and text form follow the fields in
 * declaration order.
 */
package ua.renlalix.ap24v6.services.mobipay;

import dynamic.components.ValidatableComponent;
import dynamic.components.elements.money.MoneyComponentContract;
import ua.renlalix.p24core.cards.ui.CardInfo2;

public final class MobipayComponentHolder {
    public final ValidatableComponent<MoneyComponentContract.MoneyValue> sum;
    public final ValidatableComponent<CardInfo2> card;
    public final ValidatableComponent<PhoneData> phone;
    public final MobipayFioComponent fio;

    public MobipayComponentHolder(ValidatableComponent<MoneyComponentContract.MoneyValue> sum, ValidatableComponent<CardInfo2> card, ValidatableComponent<PhoneData> phone, MobipayFioComponent fio) {
        this.sum = sum;
        this.card = card;
        this.phone = phone;
        this.fio = fio;
    }

    public final ValidatableComponent<MoneyComponentContract.MoneyValue> getMoneyComponent() {
        return sum;
    }

    public final ValidatableComponent<CardInfo2> getCardComponent() {
        return card;
    }

    public final ValidatableComponent<PhoneData> getPhoneComponent() {
        return phone;
    }

    public final MobipayFioComponent getFioComponent() {
        return fio;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MobipayComponentHolder)) {
            return false;
        }
        MobipayComponentHolder mobipayComponentHolder = (MobipayComponentHolder) obj;
        // Each field is compared with its own equals, so the fields must be non-null or this
        // throws. Two holders built from the same four components are equal.
        return this.sum.equals(mobipayComponentHolder.sum) && this.card.equals(mobipayComponentHolder.card) && this.phone.equals(mobipayComponentHolder.phone) && this.fio.equals(mobipayComponentHolder.fio);
    }

    @Override
    public final int hashCode() {
        // The result is the 31-multiplier fold: with field hashes s, c, p and f it is ((s*31 +
        // c)*31 + p)*31 + f, wrapping on int overflow.
        return this.fio.hashCode() + ((this.phone.hashCode() + ((this.card.hashCode() + (this.sum.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "MobipayComponentHolder(sum=" + this.sum + ", card=" + this.card + ", phone=" + this.phone + ", fio=" + this.fio + ")";
    }
}
