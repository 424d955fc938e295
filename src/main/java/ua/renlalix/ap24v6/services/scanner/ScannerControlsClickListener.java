/*
 * Routes clicks to the owning ScannerFragment, with the $r8$classId given at construction choosing
 * the action: 0 turns the flash off and resets the scanner, 1 toggles the flash, any other id
 * navigates back. The fragment's isScanning flag is shared state that the toggle reads and then
 * flips, so it records which toggle branch ran last.
 */
package ua.renlalix.ap24v6.services.scanner;

import android.view.View;

import ua.renlalix.ap24.R;

public final class ScannerControlsClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final ScannerFragment owner;

    public ScannerControlsClickListener(ScannerFragment scannerFragment, int classId) {
        this.$r8$classId = classId;
        this.owner = scannerFragment;
    }

    @Override
    public final void onClick(View view) {
        ScannerFragment scannerFragment = this.owner;
        switch (this.$r8$classId) {
            case 0:
                scannerFragment.setFlashIcon(R.drawable.ic_flash_off);
                // Cleared before resetScanner so that the next id-1 press takes the flash-on
                // branch.
                scannerFragment.isScanning = false;
                scannerFragment.setFlashOff(true);
                scannerFragment.resetScanner();
                return;
            case 1:
                // isScanning is true here, so setFlashOff receives true; the flip then leaves it
                // false, and the next press turns the flash on.
                if (scannerFragment.isScanning) {
                    scannerFragment.setFlashIcon(R.drawable.ic_flash_off);
                    scannerFragment.setFlashOff(scannerFragment.isScanning);
                    scannerFragment.isScanning = !scannerFragment.isScanning;
                    return;
                }
                scannerFragment.setFlashIcon(R.drawable.ic_flash_on);
                // isScanning is false here, so setFlashOn receives false; after the flip it is
                // true.
                scannerFragment.setFlashOn(scannerFragment.isScanning);
                scannerFragment.isScanning = !scannerFragment.isScanning;
                return;
            default:
                scannerFragment.navigateBack();
                return;
        }
    }
}
