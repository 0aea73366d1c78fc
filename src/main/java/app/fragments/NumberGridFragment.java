/*
 * Fills three GridLayouts with numbered input cells: 100 cells labelled 00 to 99 in
 * hundredsContainer, then 10 cells labelled 0 to 9 in each of tensContainer and unitsContainer.
 * Each cell is a label above a numeric EditText. createCell appends each EditText to inputFields
 * in creation order and attaches a FieldTextWatcher built with this fragment and 3. After
 * onCreateView, indexes 0 to 99 of inputFields are the two-digit grid, 100 to 109 the tens grid
 * and 110 to 119 the units grid.
 */
package app.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.dorlelor.app.R;

import java.util.ArrayList;
import java.util.Locale;

import app.handlers.FieldTextWatcher;

public class NumberGridFragment extends Fragment {
    public GridLayout tensContainer, hundredsContainer, unitsContainer;

    public final ArrayList entries = new ArrayList();
    public final ArrayList inputFields = new ArrayList();

    /**
     * Returns a vertical cell with the label on top and the input below; the caller adds the cell
     * to a GridLayout, which is why it carries GridLayout params.
     */
    public final LinearLayout createCell(String label) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        // A width of 0 with weight 1.0 and an undefined start index gives each cell an equal share
        // of its row's width and lets GridLayout pick the column.
        layoutParams.width = 0;
        layoutParams.columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1.0f);
        layoutParams.setMargins(0, 0, 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        TextView textView = new TextView(getContext());
        textView.setText(label);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.parseColor("#0243b0"));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.poppins_bold), Typeface.BOLD);
        textView.setPadding(0, 8, 0, 8);
        textView.setTextSize(14.0f);
        EditText editText = new EditText(getContext());
        // Height 90 and the paddings are raw pixels, not dp.
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 90));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setGravity(Gravity.CENTER);
        editText.setTextColor(Color.BLACK);
        editText.setHintTextColor(Color.BLACK);
        editText.setBackgroundResource(R.drawable.nswhiteboll);
        editText.setTextSize(12.0f);
        editText.setPadding(0, 8, 0, 8);
        this.inputFields.add(editText);
        // Added after inputFields.add, so the field is already in the list when the watcher is
        // created.
        editText.addTextChangedListener(new FieldTextWatcher(this, 3));
        linearLayout.addView(textView);
        linearLayout.addView(editText);
        return linearLayout;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated layout must contain all three container ids, or the addView calls below
        // throw NullPointerException.
        View view = layoutInflater.inflate(R.layout.auth_button_fragment, viewGroup, false);
        this.hundredsContainer = view.findViewById(R.id.hundredsContainer);
        this.tensContainer = view.findViewById(R.id.tensContainer);
        this.unitsContainer = view.findViewById(R.id.unitsContainer);
        for (int i = 0; i <= 99; i++) {
            // "%02d" pads to two digits, so 7 is shown as "07"; the default locale controls which
            // digits are used.
            this.hundredsContainer.addView(createCell(String.format(Locale.getDefault(), "%02d", i)));
        }
        for (int i = 0; i <= 9; i++) {
            this.tensContainer.addView(createCell(String.valueOf(i)));
        }
        for (int i = 0; i <= 9; i++) {
            this.unitsContainer.addView(createCell(String.valueOf(i)));
        }
        return view;
    }
}
