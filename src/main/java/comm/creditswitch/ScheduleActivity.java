/*
 * Lets a user schedule a top-up: it inflates the schedule form into a container inherited from
 * Home and reads the saved phone number and user type. Date and time come from picker dialogs.
 * Their listener objects write back through the static setHour/setMinute and the
 * refreshTimeText/refreshDateText bridges, so hour and minute live in static fields shared by
 * every instance. Choosing a contact returns through onActivityResult, which looks up the number
 * and fills the recipient field. Submitting and other button actions are handed to listener
 * objects built with this activity.
 */
package comm.creditswitch;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import unnamed.ScheduleDateListener;
import unnamed.ScheduleTimeListener;
import unnamed.ContactPickListener;
import unnamed.BalanceClickListener;
import unnamed.ScheduleDialogListener;
import unnamed.ScheduleHomeListener;
import unnamed.ScheduleActivitySubmitListener;

public class ScheduleActivity extends Home {
	public String timeValue;
	/**
	 * Response key names, exposed to outside code only through the static getters below.
	 */
	private  static String successKey = "success"; 
	private  static String balanceKey = "balance";
	private  static String errorMsgKey = "error_msg";
	/**
	 * Static, so every instance and the static getter share it; onCreate overwrites it on each
	 * creation.
	 */
	private static String userType = "";
	public String phoneNumber;
	public Spinner networkSpinner;
	public Spinner frequencySpinner;
	Boolean isConnected = false;
	ConnectionDetector connectionDetector;	
	public int amount;
	public int defaultFrequency = 3; 
	public String recipientValue;
	public EditText amountField;
	public EditText recipientField;
	public EditText messageField;
	public EditText timeField;
	public EditText dateField;
	ImageView contactButton;
	Button scheduleButton,cancelButton;
	public TextView errorView;
	TextView phoneLabel;
	public String networkValue;
	public String amountValue;	
	public String dateValue;
	public String messageValue;
	public String frequencyValue;
	
	private int year;
	private int month;
	private int dayOfMonth;

	/**
	 * Static so the static setters can change them; setTimeText and the time picker both read
	 * these shared values.
	 */
	private static int hour;
	private static int minute;
	private Calendar calendar;
	
	/**
	 * Joins the parts with slashes and no zero padding, so single-digit parts stay one character
	 * wide.
	 */
	private void setDateText(int day,int month,int year) {
		// set the given date into the date field
				dateField.setText(new StringBuilder()					
				.append(day).append("/")
				.append(month).append("/")
				.append(year));
	}
	
	

     /**
      * Public static bridge, because setTimeText is private and the time listener can only reach
      * it through this.
      */
     public static void refreshTimeText(ScheduleActivity obj){
    	 obj.setTimeText();
     }

     /**
      * Public static bridge to the private setDateText, passing the listener's values through
      * unchanged.
      */
     public static void refreshDateText(ScheduleActivity obj,int day,int month,int year){
    	 obj.setDateText(day, month, year); 
     }
     
     /**
      * Built at field initialisation with this activity; onCreateDialog hands it to the date
      * picker.
      */
     private DatePickerDialog.OnDateSetListener dateSetListener = new ScheduleDateListener(this);

 	private TimePickerDialog.OnTimeSetListener timeSetListener 
 	= new ScheduleTimeListener(this);
	
     public static void setHour(int hr){
    	 hour = hr;
     }
     
     public static void setMinute(int min){
    	 minute = min;
     }
     /**
      * Left-pads values below ten, so 7 becomes "07" and 12 stays "12".
      */
     private static String padTwoDigits(int n) {
 		return (n < 10 ? "0" + String.valueOf(n) : String
 				.valueOf(n));
 	    }
	public static String getUserType(){
		return userType;
	}
	
	public static String getSuccessKey(){
		return successKey;
	}
	
	public static String getBalanceKey(){
		return balanceKey;
	}
	
	public static String getErrorMsgKey(){
		return errorMsgKey;
	}
	private void initContactButton()
	{
		contactButton = (ImageView) findViewById(R.id.iv_choose_contact);
		contactButton.setOnClickListener(new ContactPickListener(this));	
	}
	
    /**
     * Reads the static hour and minute, so setHour and setMinute must run first; 9 and 5 give
     * "09:05".
     */
    private void setTimeText(){
    	
		// set time to textbox
		timeField.setText(new StringBuilder().append(padTwoDigits(hour)).append(":")
		.append(padTwoDigits(minute)));   	    	
    }
	
    /**
     * requestCode is not checked, so any RESULT_OK result is treated as a contact pick. The last
     * path segment of the returned Uri is used as the Phone row _ID.
     */
    protected void onActivityResult(int requestCode, int resultCode,
    		 Intent data) {
    		super.onActivityResult(requestCode, resultCode, data);
    		if (Activity.RESULT_OK == resultCode) {
    		 Uri contactData = data.getData();
    		 String id = contactData.getLastPathSegment();
	   		 Cursor c = getContentResolver().query(Phone.CONTENT_URI, null,
	   				Phone._ID + "=?",
	   				new String[] {id}, null);
	   		 int contactNumberColumnIndex = c.getColumnIndex(
					  Phone.NUMBER);
	   		 
	   		 
	   		 
				// Fills the recipient only when exactly one phone row matches; otherwise the field
				// is left as it was.
				if(c.getCount()==1 && c.moveToFirst()) {
				 String phoneNumber = c.getString(contactNumberColumnIndex);
		
				
				 recipientField.setText(phoneNumber);
					}
				// Closed whether or not a row matched.
				c.close();
    		}
    		}
    
    /**
     * Sets balBool in detPref before leaving. It then restarts Home with the task cleared, so this
     * screen is not left below it.
     */
    public void onBackPressed(){
  		
  		//Saving  configuration states
  		SharedPreferences appPrefs = getApplicationContext().getSharedPreferences("detPref", MODE_PRIVATE);
  		SharedPreferences.Editor appEditor = appPrefs.edit();
  		appEditor.putBoolean("balBool", true);
  		appEditor.commit();
  		
  		Intent gohome = new Intent(this,Home.class);
      	gohome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      	gohome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      	gohome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
	      startActivity(gohome);
	      finish();
  	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // The lookup only succeeds if super.onCreate has already set a content view containing
        // frame_container.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container);

        // setting activity layout file
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.schedule, null, false);
       frameLayout.addView(v);
		
		errorView = (TextView) findViewById(R.id.error);
		phoneLabel = (TextView) findViewById(R.id.phoneView);
		networkSpinner = (Spinner) findViewById(R.id.netSpin);
		networkSpinner.setOnItemSelectedListener(new MyOnItemSelectedListener());
		frequencySpinner = (Spinner) findViewById(R.id.freqSpin);
		frequencySpinner.setOnItemSelectedListener(new MyOnItemSelectedListener());
		amountField = (EditText) findViewById(R.id.amountET);
		recipientField = (EditText) findViewById(R.id.recipient);
		// Must run after the inflate above, because it looks up the contact icon inside the
		// inflated layout.
		initContactButton();
		messageField  = (EditText) findViewById(R.id.message);
		scheduleButton = (Button)findViewById(R.id.scheduleBut);
		cancelButton = (Button) findViewById(R.id.cancelBut);
		dateField = (EditText) findViewById(R.id.scheduleDate);
		
		timeField = (EditText) findViewById(R.id.scheduleTime);
		Button balanceButton = (Button) findViewById(R.id.balance);
		balanceButton.setOnClickListener(new BalanceClickListener(this));
		// get current date by calendar
		calendar = Calendar.getInstance();
		// Current date seeds the date picker; Calendar.MONTH is zero-based.
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
	    
	    // Current time seeds the static hour and minute used by the time picker and setTimeText.
	    hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		timeField.setOnClickListener(new ScheduleDialogListener(this));
		//detect internet connection
    	connectionDetector = new ConnectionDetector(getApplicationContext());		
		isConnected = connectionDetector.isConnected();
		// With no connection it only shows an alert; the rest of setup still runs.
		if(isConnected==false){
			showAlert(this,"No Internet Connection", "Check your internet connection.",false);
		}
		
		SharedPreferences prefs = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		phoneNumber = prefs.getString("phone", null);
		// Exposed through getUserType, and null when the "type" key is absent.
		userType = prefs.getString("type", null);
		// A missing or blank number only triggers a toast; the label below is still set.
		if (phoneNumber == null || phoneNumber.trim().equals("")) {
		    Toast.makeText(getApplicationContext(),
		    		"Could not retrieve your phone number",
		    		Toast.LENGTH_LONG).show();
		}
		phoneLabel.setText(phoneNumber);
				
		cancelButton.setOnClickListener(new ScheduleHomeListener(this));		
	    scheduleButton.setOnClickListener(new ScheduleActivitySubmitListener(this));
	}

		
		
	    /**
	     * Handle Set Date button click event, showing DatePickerDialog icon
	     * */
	    public void setDate(View view) {
	    	// 999 selects the date branch of onCreateDialog.
	    	showDialog(999);
	    }
	    
	    @Override
	    protected Dialog onCreateDialog(int id) {
	    	Dialog dialog = null;
			switch (id) {
			case 0:
				// set time picker as current time
				dialog = new TimePickerDialog(this, timeSetListener, hour, minute,
						false);
				break;

			case 999:
				if(id==999){
					dialog = new DatePickerDialog(this, dateSetListener, year, month,
							dayOfMonth);
				}
				break;
			}	    			
			return dialog;
		}
	    
	    
}
