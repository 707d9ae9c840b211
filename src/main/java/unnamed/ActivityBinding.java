/*
 * Holds final references to the widgets of one screen, grouped by widget type: 15 buttons, an
 * image, 8 Material switches, 10 text inputs, 5 linear layouts, 2 radio groups, 5 seek bars, a
 * range slider and 6 text views. The constructor takes all 53 widgets as arguments and copies each
 * into the field of the same name, in declaration order, with no checks, so a null argument is
 * stored as is. Code that uses the screen reads these fields directly; this class attaches no
 * listeners and never changes a widget.
 */
package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The fields are final, so each widget reference is fixed once the binding is built, though the
 * widgets themselves stay mutable.
 */
public final class ActivityBinding {
    /**
     * There are fifteen Button fields in all; this class gives none of them any behavior, so what
     * a button does is decided wholly by code that reads the field.
     */
    public final Button workModeButton;
    public final Button autoMatchButton;
    public final Button queryGroupButton;
    public final Button setVolumeButton;
    public final Button runCommandButton;
    public final Button listDevicesButton;
    public final Button testToneButton;
    public final Button testTalkButton;
    /**
     * The Button fields are not contiguous: backImage, an ImageView, sits between testTalkButton and
     * stopButton in both the fields and the constructor parameters.
     */
    public final ImageView backImage;
    public final Button stopButton;
    public final Button sweepButton;
    public final Button stopSweepButton;
    public final Button ampOnButton;
    public final Button ampOffButton;
    public final Button ampStatusButton;
    public final Button launchChoiceButton;
    /**
     * Four of the eight switches (logcat, noiseGate, freqShift and bandpass) share a name prefix
     * with a panel field below. agcSwitch, autoTalkSwitch, floatingSwitch and launchAutoPlaySwitch
     * have no such panel, and this class ties no switch to any panel.
     */
    public final SwitchMaterial logcatSwitch;
    public final SwitchMaterial noiseGateSwitch;
    public final SwitchMaterial agcSwitch;
    public final SwitchMaterial freqShiftSwitch;
    public final SwitchMaterial bandpassSwitch;
    public final SwitchMaterial autoTalkSwitch;
    public final SwitchMaterial floatingSwitch;
    public final SwitchMaterial launchAutoPlaySwitch;
    /**
     * There are ten EditText inputs; the binding holds only the widgets, so their text is neither
     * read nor checked here.
     */
    public final EditText groupIdInput;
    public final EditText commandInput;
    public final EditText logcatKeywordInput;
    public final EditText usageInput;
    public final EditText outputDeviceInput;
    public final EditText inputDeviceInput;
    public final EditText audioSourceInput;
    public final EditText ampCodeInput;
    public final EditText musicFolderInput;
    public final EditText gainInput;
    /**
     * Five LinearLayout containers: four panels named after switches, plus launchRow, which shares
     * its launch prefix with launchChoiceButton, launchAutoPlaySwitch and launchActionGroup.
     */
    public final LinearLayout logcatPanel;
    public final LinearLayout noiseGatePanel;
    public final LinearLayout freqShiftPanel;
    public final LinearLayout bandpassPanel;
    public final LinearLayout launchRow;
    /**
     * Which radio button is checked in either group is not tracked by this class.
     */
    public final RadioGroup launchActionGroup;
    public final RadioGroup reverbGroup;
    /**
     * Each of the five SeekBars has a TextView with the same name prefix further down
     * (gateStrength, freqShift, floatingSize, floatingAlpha, groupVolume). The binding does not
     * keep them in sync, so a label shows a bar's value only if other code sets it.
     */
    public final SeekBar gateStrengthBar;
    public final SeekBar freqShiftBar;
    public final SeekBar floatingSizeBar;
    public final SeekBar floatingAlphaBar;
    public final SeekBar groupVolumeBar;
    /**
     * bandpassSlider is the only Material slider; the other ranges use the platform SeekBar.
     */
    public final RangeSlider bandpassSlider;
    public final TextView gateStrengthText;
    public final TextView freqShiftText;
    public final TextView floatingSizeText;
    public final TextView floatingAlphaText;
    public final TextView groupVolumeText;
    /**
     * statusText is the one TextView without a matching SeekBar.
     */
    public final TextView statusText;

    /**
     * The 53 arguments map one to one onto the fields, in the same order. Many share a type (for
     * example the 15 Buttons), so passing two of them in swapped positions still compiles and
     * silently binds the wrong widget; callers must keep this exact order.
     */
    public ActivityBinding(Button workModeButton, Button autoMatchButton, Button queryGroupButton, Button setVolumeButton, Button runCommandButton,
                           Button listDevicesButton, Button testToneButton, Button testTalkButton, ImageView backImage, Button stopButton,
                           Button sweepButton, Button stopSweepButton, Button ampOnButton, Button ampOffButton, Button ampStatusButton,
                           Button launchChoiceButton, SwitchMaterial logcatSwitch, SwitchMaterial noiseGateSwitch, SwitchMaterial agcSwitch,
                           SwitchMaterial freqShiftSwitch, SwitchMaterial bandpassSwitch, SwitchMaterial autoTalkSwitch, SwitchMaterial floatingSwitch,
                           SwitchMaterial launchAutoPlaySwitch, EditText groupIdInput, EditText commandInput, EditText logcatKeywordInput,
                           EditText usageInput, EditText outputDeviceInput, EditText inputDeviceInput, EditText audioSourceInput,
                           EditText ampCodeInput, EditText musicFolderInput, EditText gainInput, LinearLayout logcatPanel,
                           LinearLayout noiseGatePanel, LinearLayout freqShiftPanel, LinearLayout bandpassPanel, LinearLayout launchRow,
                           RadioGroup launchActionGroup, RadioGroup reverbGroup, SeekBar gateStrengthBar, SeekBar freqShiftBar, SeekBar floatingSizeBar,
                           SeekBar floatingAlphaBar, SeekBar groupVolumeBar, RangeSlider bandpassSlider, TextView gateStrengthText, TextView freqShiftText,
                           TextView floatingSizeText, TextView floatingAlphaText, TextView groupVolumeText, TextView statusText) {
        this.workModeButton = workModeButton;
        this.autoMatchButton = autoMatchButton;
        this.queryGroupButton = queryGroupButton;
        this.setVolumeButton = setVolumeButton;
        this.runCommandButton = runCommandButton;
        this.listDevicesButton = listDevicesButton;
        this.testToneButton = testToneButton;
        this.testTalkButton = testTalkButton;
        this.backImage = backImage;
        this.stopButton = stopButton;
        this.sweepButton = sweepButton;
        this.stopSweepButton = stopSweepButton;
        this.ampOnButton = ampOnButton;
        this.ampOffButton = ampOffButton;
        this.ampStatusButton = ampStatusButton;
        this.launchChoiceButton = launchChoiceButton;
        this.logcatSwitch = logcatSwitch;
        this.noiseGateSwitch = noiseGateSwitch;
        this.agcSwitch = agcSwitch;
        this.freqShiftSwitch = freqShiftSwitch;
        this.bandpassSwitch = bandpassSwitch;
        this.autoTalkSwitch = autoTalkSwitch;
        this.floatingSwitch = floatingSwitch;
        this.launchAutoPlaySwitch = launchAutoPlaySwitch;
        this.groupIdInput = groupIdInput;
        this.commandInput = commandInput;
        this.logcatKeywordInput = logcatKeywordInput;
        this.usageInput = usageInput;
        this.outputDeviceInput = outputDeviceInput;
        this.inputDeviceInput = inputDeviceInput;
        this.audioSourceInput = audioSourceInput;
        this.ampCodeInput = ampCodeInput;
        this.musicFolderInput = musicFolderInput;
        this.gainInput = gainInput;
        this.logcatPanel = logcatPanel;
        this.noiseGatePanel = noiseGatePanel;
        this.freqShiftPanel = freqShiftPanel;
        this.bandpassPanel = bandpassPanel;
        this.launchRow = launchRow;
        this.launchActionGroup = launchActionGroup;
        this.reverbGroup = reverbGroup;
        this.gateStrengthBar = gateStrengthBar;
        this.freqShiftBar = freqShiftBar;
        this.floatingSizeBar = floatingSizeBar;
        this.floatingAlphaBar = floatingAlphaBar;
        this.groupVolumeBar = groupVolumeBar;
        this.bandpassSlider = bandpassSlider;
        this.gateStrengthText = gateStrengthText;
        this.freqShiftText = freqShiftText;
        this.floatingSizeText = floatingSizeText;
        this.floatingAlphaText = floatingAlphaText;
        this.groupVolumeText = groupVolumeText;
        this.statusText = statusText;
    }
}
