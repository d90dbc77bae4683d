/*
 * Click handler that replaces the CustomDialog screen with AgentListViewFund: it starts that
 * activity, then finishes the dialog so Back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.AgentListViewFund;
import comm.creditswitch.CustomDialog;

public class AgentFundListListener  implements View.OnClickListener{
final CustomDialog dialog;
	
	public AgentFundListListener(CustomDialog c){
		this.dialog = c;
	}
	
	public void onClick(View v){
		
	    Intent intent = new Intent(dialog, AgentListViewFund.class);
		dialog.startActivity(intent);
		dialog.finish();
		
	  }
	}
