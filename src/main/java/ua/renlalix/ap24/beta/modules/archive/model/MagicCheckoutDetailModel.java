/*
 * Groups the English, Russian and Ukrainian promo texts for one checkout item. Each locale is its
 * own subclass of the shared detail model, so the three can be told apart by type, and any locale
 * left unset reads back as null.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

public class MagicCheckoutDetailModel {

    private EnLoc en;
    private RuLoc ru;
    private UkLoc uk;

    public EnLoc getEn() {
        return en;
    }

    public RuLoc getRu() {
        return ru;
    }

    public UkLoc getUk() {
        return uk;
    }

    public void setEn(EnLoc en) {
        this.en = en;
    }

    public void setRu(RuLoc ru) {
        this.ru = ru;
    }

    public void setUk(UkLoc uk) {
        this.uk = uk;
    }

    public static class EnLoc extends MagicCheckoutLocDetailModel {
        private EnLoc() {
        }
    }

    public static class RuLoc extends MagicCheckoutLocDetailModel {
        private RuLoc() {
        }
    }

    public static class UkLoc extends MagicCheckoutLocDetailModel {
        private UkLoc() {
        }
    }
}
