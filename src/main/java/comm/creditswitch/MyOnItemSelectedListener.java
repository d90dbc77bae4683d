package comm.creditswitch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * This class defines a spinner selector that is used to select the recipient's network.
 */
public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

    /**
     * Nothing is done when an item is selected.
     * @param parent   - the parent of an AdapterView that shows the selections of the spinner.
     * @param view - the view that was selected.
     * @param pos - position of the item selected in the parent.
     * @param id - id of the item selected.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {

    }

    /**
     * Code to be adopted in the case that no item is selected for the spinner.
     * @param parent - the parent of an AdapterView that shows the selections of the spinner.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Called only when the selection becomes empty. Ordinary selections are ignored by
        // onItemSelected.
        Toast.makeText(parent.getContext(),
                "Please select a network",
                Toast.LENGTH_LONG).show();
    }
}
