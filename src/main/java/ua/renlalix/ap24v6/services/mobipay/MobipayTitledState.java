/*
 * Result state holding a title and a subtitle; the constructor takes the title first, then the
 * subtitle.
 */
package ua.renlalix.ap24v6.services.mobipay;

public final class MobipayTitledState extends MobipayResult {
    public final String subtitle;
    public final String title;

    public MobipayTitledState(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
