// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.components.Legend).
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    /**
     * Stored only, since the stub chart draws no legend.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
