package unnamed;

import android.os.AsyncTask;

import comm.creditswitch.Home;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeBalanceTask extends AsyncTask<String,Long,JSONObject>{
	final Home home;
	/**
	 * Must be created fresh for each run, since an AsyncTask instance executes only once.
	 */
	private HomeBalanceTask(Home home){
		super();
		this.home = home;
	}
	// The second parameter is not used.
	public HomeBalanceTask(Home home, HomeBalanceTask ignored){
		this(home);
	}
	protected JSONObject loadBalance(String... args){
		UserFunctions functions = new UserFunctions();
		JSONObject jObject = Home.getUserType().equals("Individual")
				?functions.balance(home.balancePhone):functions.agentBalance(home.balancePhone);
		return jObject;
	}
	protected void showBalance(JSONObject jObject){
		try {
			if (jObject.getString(Home.getSuccessKey()) != null) {
				if (Integer.parseInt(jObject.getString(Home.getSuccessKey())) == 1) {
					home.balanceText = jObject.getString(Home.getBalanceKey());
					// balanceText keeps the raw value; the displayed text adds the naira sign in
					// front.
					home.setBalance("\u20A6" + home.balanceText);
				} else {
					home.balanceText = jObject.getString(Home.getErrorKey());
					// On failure the error text is shown in the balance field as is, without the
					// sign.
					home.setBalance(home.balanceText);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected JSONObject doInBackground(String... params) {
		return loadBalance(params);
	}
	@Override
	protected void onPostExecute(JSONObject jObject){
		showBalance(jObject);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground, so balancePhone is already set when
		// loadBalance reads it.
		home.balancePhone = Home.getUserPhone();
	}
}
