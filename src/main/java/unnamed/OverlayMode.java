/*
 * Two overlay positions, each paired with a fixed string name in overlayName.
 */
package unnamed;

public enum OverlayMode {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");
    public final String overlayName;
    OverlayMode(String overlayName) {
        this.overlayName = overlayName;
    }
}
