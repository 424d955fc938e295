/*
 * Empty activity with no members; all behaviour comes from BaseActivity.
 */
package mobi.evvato;

public class AcSipDialer extends BaseActivity {
}
