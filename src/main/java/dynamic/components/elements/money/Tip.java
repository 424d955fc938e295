/*
 * Describes a quick-amount button with a label, a number and an operation. The operation tells the
 * presenter whether to replace the current amount, add to it or subtract from it. Equality
 * compares id, label, count and operation, while the hash uses id, label and operation.
 */
package dynamic.components.elements.money;

import androidx.compose.animation.c;

import java.io.Serializable;

public class Tip implements Serializable {

    /**
     * -1 marks a tip without an assigned id.
     */
    private int id = -1;
    private String label;
    private double count;
    private TipOperation operation;

    public Tip() { }

    public Tip(String label, double count, TipOperation operation){
        this.label = label;
        this.count = count;
        this.operation = operation;
    }

    public double getCount() {
        return count;
    }

    public int getId() { return id; }

    public String getLabel() {
        return label;
    }

    public TipOperation getOperation() {
        return operation;
    }

    @Override
    public int hashCode() {
        // count is left out of the hash, which stays consistent with equals because equal tips
        // always have equal counts.
        int i = ((c.d(527, 31, label) + id) * 31);
        return operation.hashCode() + i;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setId(int aiId) { id = aiId; }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOperation(TipOperation operation) {
        this.operation = operation;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Tip)) {
            return false;
        }
        Tip tip = (Tip) object;
        return tip.count == this.count && id == tip.id && this.label.equals(tip.label) && this.operation == tip.operation;
    }

    public enum TipOperation {
        /**
         * Applied by the presenter's onTipClick to the current amount, with a missing amount taken
         * as zero.
         */
        replace, add, subtract
    }

}
