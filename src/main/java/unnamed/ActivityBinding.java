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
 * Holds the views of one screen. Each reference is final and set once in the constructor, so a
 * binding never points at a different view later.
 */
public final class ActivityBinding {
    public final Button forButton;
    public final Button newButton;
    public final Button tryButton;
    public final Button caseButton;
    public final Button elseButton;
    public final Button gotoButton;
    public final Button thisButton;
    public final Button breakButton;
    /**
     * The Button fields are not contiguous: catchImage, an ImageView, sits between breakButton and
     * classButton in both the fields and the constructor parameters.
     */
    public final ImageView catchImage;
    public final Button classButton;
    public final Button finalButton;
    public final Button superButton;
    public final Button throwButton;
    public final Button whileButton;
    public final Button constButton;
    public final Button enumButton;
    /**
     * Eight switches, ten text inputs and five rows follow, in the same order as the constructor
     * parameters.
     */
    public final SwitchMaterial importSwitch;
    public final SwitchMaterial nativeSwitch;
    public final SwitchMaterial publicSwitch;
    public final SwitchMaterial returnSwitch;
    public final SwitchMaterial staticSwitch;
    public final SwitchMaterial switchSwitch;
    public final SwitchMaterial throwsSwitch;
    public final SwitchMaterial defaultSwitch;
    public final EditText extendsInput;
    public final EditText finallyInput;
    public final EditText packageInput;
    public final EditText privateInput;
    public final EditText abstractInput;
    public final EditText continueInput;
    public final EditText volatileInput;
    public final EditText interfaceInput;
    public final EditText protectedInput;
    public final EditText transientInput;
    public final LinearLayout implementsRow;
    public final LinearLayout instanceofRow;
    public final LinearLayout synchronizedRow;
    public final LinearLayout assertRow;
    public final LinearLayout strictfpRow;
    public final RadioGroup modeGroup;
    public final RadioGroup styleGroup;
    /**
     * Five seek bars and five text views share name prefixes. Nothing here ties a bar to its text,
     * so keeping them in step is left to the caller.
     */
    public final SeekBar volumeBar;
    public final SeekBar speedBar;
    public final SeekBar pitchBar;
    public final SeekBar panBar;
    public final SeekBar reverbBar;
    /**
     * rangeSlider is the only Material slider; the other ranges use the platform SeekBar.
     */
    public final RangeSlider rangeSlider;
    public final TextView volumeText;
    public final TextView speedText;
    public final TextView pitchText;
    public final TextView panText;
    public final TextView reverbText;
    /**
     * statusText is the sixth TextView and has no matching bar.
     */
    public final TextView statusText;

    /**
     * Takes 53 positional arguments, many of the same type. Swapping two Buttons or two EditTexts
     * still compiles and silently binds the wrong view. No argument is checked for null.
     */
    public ActivityBinding(Button forButton, Button newButton, Button tryButton, Button caseButton, Button elseButton,
                           Button gotoButton, Button thisButton, Button breakButton, ImageView catchImage, Button classButton,
                           Button finalButton, Button superButton, Button throwButton, Button whileButton, Button constButton,
                           Button enumButton, SwitchMaterial importSwitch, SwitchMaterial nativeSwitch, SwitchMaterial publicSwitch,
                           SwitchMaterial returnSwitch, SwitchMaterial staticSwitch, SwitchMaterial switchSwitch, SwitchMaterial throwsSwitch,
                           SwitchMaterial defaultSwitch, EditText extendsInput, EditText finallyInput, EditText packageInput,
                           EditText privateInput, EditText abstractInput, EditText continueInput, EditText volatileInput,
                           EditText interfaceInput, EditText protectedInput, EditText transientInput, LinearLayout implementsRow,
                           LinearLayout instanceofRow, LinearLayout synchronizedRow, LinearLayout assertRow, LinearLayout strictfpRow,
                           RadioGroup modeGroup, RadioGroup styleGroup, SeekBar volumeBar, SeekBar speedBar, SeekBar pitchBar,
                           SeekBar panBar, SeekBar reverbBar, RangeSlider rangeSlider, TextView volumeText, TextView speedText,
                           TextView pitchText, TextView panText, TextView reverbText, TextView statusText) {
        // Assignments follow the parameter order one to one. Adding a view needs a field, a
        // parameter and an assignment here.
        this.forButton = forButton;
        this.newButton = newButton;
        this.tryButton = tryButton;
        this.caseButton = caseButton;
        this.elseButton = elseButton;
        this.gotoButton = gotoButton;
        this.thisButton = thisButton;
        this.breakButton = breakButton;
        this.catchImage = catchImage;
        this.classButton = classButton;
        this.finalButton = finalButton;
        this.superButton = superButton;
        this.throwButton = throwButton;
        this.whileButton = whileButton;
        this.constButton = constButton;
        this.enumButton = enumButton;
        this.importSwitch = importSwitch;
        this.nativeSwitch = nativeSwitch;
        this.publicSwitch = publicSwitch;
        this.returnSwitch = returnSwitch;
        this.staticSwitch = staticSwitch;
        this.switchSwitch = switchSwitch;
        this.throwsSwitch = throwsSwitch;
        this.defaultSwitch = defaultSwitch;
        this.extendsInput = extendsInput;
        this.finallyInput = finallyInput;
        this.packageInput = packageInput;
        this.privateInput = privateInput;
        this.abstractInput = abstractInput;
        this.continueInput = continueInput;
        this.volatileInput = volatileInput;
        this.interfaceInput = interfaceInput;
        this.protectedInput = protectedInput;
        this.transientInput = transientInput;
        this.implementsRow = implementsRow;
        this.instanceofRow = instanceofRow;
        this.synchronizedRow = synchronizedRow;
        this.assertRow = assertRow;
        this.strictfpRow = strictfpRow;
        this.modeGroup = modeGroup;
        this.styleGroup = styleGroup;
        this.volumeBar = volumeBar;
        this.speedBar = speedBar;
        this.pitchBar = pitchBar;
        this.panBar = panBar;
        this.reverbBar = reverbBar;
        this.rangeSlider = rangeSlider;
        this.volumeText = volumeText;
        this.speedText = speedText;
        this.pitchText = pitchText;
        this.panText = panText;
        this.reverbText = reverbText;
        this.statusText = statusText;
    }
}
