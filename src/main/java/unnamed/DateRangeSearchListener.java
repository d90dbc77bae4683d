/*
 * Reads the start and end DatePickers into fields of the DateDialog activity, builds a range label
 * from them, and opens one of four list screens chosen by dialog.type and dialog.mode. Each target
 * receives the extras date=search and daterange set to the label, and the dialog is finished
 * afterwards. type and mode are state shared with DateDialog and must be non-null before a click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import comm.creditswitch.AgentListViewFund;
import comm.creditswitch.AgentListViewTransfer;
import comm.creditswitch.DateDialog;
import comm.creditswitch.ListViewFund;
import comm.creditswitch.ListViewTransfer;

public class DateRangeSearchListener implements View.OnClickListener{
	 final DateDialog dialog;
 	 private final DatePicker startPicker;
 	 private final DatePicker endPicker;
 	
 	  public DateRangeSearchListener(DateDialog c, DatePicker start, DatePicker end) {
 	    this.dialog = c;
 	    this.startPicker = start;
 	    this.endPicker = end;
 	  }
 	  
 	  public void onClick(View v) {
 		 dialog.startYear = startPicker.getYear();
         dialog.startMonth = startPicker.getMonth() + 1; // because months start from 0
         dialog.startDay = startPicker.getDayOfMonth();
		 
		 dialog.endYear = endPicker.getYear();
         dialog.endMonth=endPicker.getMonth() + 1; // because months start from 0
         dialog.endDay=endPicker.getDayOfMonth();
         
         // The label format is year-month-day*year-month-day, start before the asterisk, with no
         // zero padding; e.g. picker month index 2 and day 7 give "3-7" in that part.
         dialog.label = dialog.startYear+"-"+dialog.startMonth+"-"+dialog.startDay+"*"+dialog.endYear+"-"+dialog.endMonth+"-"+dialog.endDay;
         
         // A type other than Individual or Agent, or a mode other than Fund or Transfer, matches
         // no branch: nothing starts and the dialog stays open.
         if(dialog.type.equals("Individual"))
         {
         
         if(dialog.mode.equals("Fund"))
         {
         Intent dialogIntent = new Intent(dialog, ListViewFund.class);
         dialogIntent.putExtra("date", "search");
 		 dialogIntent.putExtra("daterange", dialog.label);
 		 dialog.startActivity(dialogIntent);
 		 dialog.finish();
         }
         else if(dialog.mode.equals("Transfer"))
         {
        	 Intent dialogIntent = new Intent(dialog, ListViewTransfer.class);
 			 dialogIntent.putExtra("date", "search");
  			 dialogIntent.putExtra("daterange", dialog.label);
  			 dialog.startActivity(dialogIntent);
  			 dialog.finish();
         }
         }
         
         // The Agent branch mirrors the Individual one but targets the agent list screens with the
         // same extras.
         if(dialog.type.equals("Agent"))
         {
         
         if(dialog.mode.equals("Fund"))
         {
         Intent dialogIntent = new Intent(dialog, AgentListViewFund.class);
         dialogIntent.putExtra("date", "search");
 		 dialogIntent.putExtra("daterange", dialog.label);
 		 dialog.startActivity(dialogIntent);
 		 dialog.finish();
         }
         else if(dialog.mode.equals("Transfer"))
         {
        	 Intent dialogIntent = new Intent(dialog, AgentListViewTransfer.class);
 			 dialogIntent.putExtra("date", "search");
  			 dialogIntent.putExtra("daterange", dialog.label);
  			 dialog.startActivity(dialogIntent);
  			 dialog.finish();
         }
         }
      }
 	}
