package app.dispatch7;

// Case 0 of AnimationRunnable (a ComboCounter pulse step over members that ComboCounter does not have), which R8 had
// merged into it and that nothing in the app creates (ComboCounter creates kind 2): moved out verbatim. Not built: see README.
final class AnimationRunnableLibrary {
    int mode;
    ComboCounter adapter;
    int position;

    public final void run() {
        ComboCounter comboCounter = this.adapter;
        int position = this.position;
        switch (this.mode) {
            case 0:
                int pulseCount = ComboCounter.pulseCount;
                comboCounter.updatePulseScale(position);
                return;
        }
    }
}
