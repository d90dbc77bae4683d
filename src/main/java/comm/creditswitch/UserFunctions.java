package comm.creditswitch;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Every method builds a list of form fields and passes it, with one of the endpoints below, to the
 * shared JSONParser. Methods that return JSONObject return whatever that call gives back. Several
 * user and agent methods send the same tag and fields and differ only in endpoint: appUrl for the
 * plain variant, agentUrl for the agent one.
 */
public class UserFunctions {
	private JSONParser jsonParser;
	/**
	 * The server action is chosen by the endpoint together with the "tag" field. Changing one of
	 * these URLs moves every method that uses it.
	 */
	private static String appUrl = "https://www.topup-service.example/appInterface.php";
	private static String bulkUrl = "https://www.topup-service.example/appInterfaceBulk.php";
	private static String agentUrl = "https://www.topup-service.example/agentInterface.php";
	private static String transferUrl = "https://www.topup-service.example/app/mobifintransferApp.php";
	private static String multiTransferUrl = "https://www.topup-service.example/app/mobifinmultitransfer_app.php";
	private static String agentTransferUrl = "https://www.topup-service.example/app/mobifintransfer_agent.php";
	private static String walletUrl = "https://www.topup-service.example/androidAppWallet.php";
	private static String wallet2Url = "https://www.topup-service.example/androidAppWallet2.php";
	
	// Request tags
	private static String loginTag = "login";
	private static String verifyDataTag = "verifydata";
	private static String verifyEmailTag = "verifyemail";
	private static String balanceTag = "getbalance";
	private static String transferHistTag = "transferhist";
	private static String transferHistDateTag = "transferhistdate";
	private static String fundHistTag = "fundhist";
	private static String fundHistDateTag = "fundhistdate";
	private static String hashTag = "hash";
	private static String fundFidTag = "fundFid";
	private static String agentHashTag = "agenthash";
	private static String sendCodeTag = "sendcode";
	private static String airtimeTransferSmsTag = "airtimetransfersms";
	private static String p2pSmsTag = "p2psms";
	private static String registerTag = "register";
	private static String forgotPassTag = "forpass";
	private static String changePassTag = "chgpass";	
	private static String fundTransferTag = "fundtransfer";
	private static String getNameTag = "getName";	
	private static String scheduleTransferTag = "scheduletransfer";	
	private static String bulkSmsTag = "bulksms";	
	private static String directMsgTag = "directmsg";
	private static String userGuideTag = "userguide";
	

	// constructor
	public UserFunctions() {
		// A single parser is created per instance and reused for every request made through this
		// object.
		jsonParser = new JSONParser();
	}
	
	/**
	 * function to verify email
	 * @param email
	 **/
	public JSONObject verifyEmail(String email){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Only tag and email are sent, to appUrl; there is no agent counterpart in this class.
		params.add(new BasicNameValuePair("tag", verifyEmailTag));
		params.add(new BasicNameValuePair("email", email));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}
	
	/**
	 * function to make Login Request
	 * @param userid
	 * @param password
	 * */
	public JSONObject login(String userid, String password){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same tag and fields as agentLogin; only the endpoint tells the server which kind of
		// account is logging in.
		params.add(new BasicNameValuePair("tag", loginTag));
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("password", password));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}

	/**
	 * function to make Change Password Request
	 * @param oldpas
	 * @param newpas
	 * @param email
	 * */
	public JSONObject changePassword(String oldpas, String newpas, String email){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The email identifies the account. Both passwords are forwarded exactly as given, with no
		// local comparison or format check.
		params.add(new BasicNameValuePair("tag", changePassTag));
		params.add(new BasicNameValuePair("oldpas", oldpas));
		params.add(new BasicNameValuePair("newpas", newpas));
		params.add(new BasicNameValuePair("email", email));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}
	
	/**
	 * function to make Airtime Transfer Request
	 * @param phone
	 * @param amount
	 * @param network
	 * @param sender
	 * @param transtype
	 * */
	public JSONObject mobileTransfer(String phone, String amount, String network, String sender, String transtype){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// No "tag" field is added here, because transferUrl selects the action on its own. The
		// transtype argument goes out under the key "name", not "type".
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("network", network));
		params.add(new BasicNameValuePair("sender", sender));
		params.add(new BasicNameValuePair("name", transtype));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(transferUrl, params);
		return json;
	}
	
	/**
	 * function to make Wallet Payment Request
	 * @param names
	 * @param phone
	 * @param email
	 * @param amount
	 * @param custid
	 * @param tranxid
	 * @param type
	 * */
	public JSONObject walletPayment(String names, String phone, String email, String amount, String custid, String tranxid, String type){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Sends hashTag to walletUrl. walletPayment2 sends the same seven fields with fundFidTag
		// to wallet2Url instead.
		params.add(new BasicNameValuePair("tag", hashTag));
		params.add(new BasicNameValuePair("names", names));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("custid", custid));
		params.add(new BasicNameValuePair("tranxid", tranxid));
		params.add(new BasicNameValuePair("type", type));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(walletUrl, params);
		return json;
	}
	
	/**
	 * function to make Schedule Transfer Request
	 * @param phone
	 * @param amount
	 * @param sender
	 * @param network
	 * @param date
	 * @param time
	 * @param message
	 * @param frequency
	 * @param type
	 * */
	public JSONObject scheduleTransfer(String phone, String amount, String sender, String network, String date, String time, String message, String frequency, String type){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Date, time and frequency are sent as the caller's strings; nothing here parses or
		// formats them.
		params.add(new BasicNameValuePair("tag", scheduleTransferTag));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("sender", sender));
		params.add(new BasicNameValuePair("network", network));
		params.add(new BasicNameValuePair("date", date));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("message", message));
		params.add(new BasicNameValuePair("frequency", frequency));
		params.add(new BasicNameValuePair("type", type));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}

	/**
	 * function to make Multi Transfer Request
	 * @param net
	 * @param amount
	 * @param recip
	 * @param sender
	 * @param counter
	 * @param trantype
	 * */
	public JSONObject multiTransfer(String[] net, String[] amount, String[] recip, String sender, int counter, String trantype){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The "[]" suffix is the PHP convention for collecting repeated fields into an array in
		// the order they were added. Index i of net, amount and recip must therefore describe the
		// same transfer. Only counter values 2 to 5 add entries; any other value sends just sender
		// and type. Each array needs at least counter elements, or an
		// ArrayIndexOutOfBoundsException is thrown. For example, counter 3 sends three net[],
		// three amount[] and three recip[] fields, then sender and type: 11 fields in all.
		if(counter == 2){
			params.add(new BasicNameValuePair("net[]", net[0]));
			params.add(new BasicNameValuePair("net[]", net[1]));
			params.add(new BasicNameValuePair("amount[]", amount[0]));
			params.add(new BasicNameValuePair("amount[]", amount[1]));
			params.add(new BasicNameValuePair("recip[]", recip[0]));
			params.add(new BasicNameValuePair("recip[]", recip[1]));
		}
		else if(counter == 3){
			params.add(new BasicNameValuePair("net[]", net[0]));
			params.add(new BasicNameValuePair("net[]", net[1]));
			params.add(new BasicNameValuePair("net[]", net[2]));
			params.add(new BasicNameValuePair("amount[]", amount[0]));
			params.add(new BasicNameValuePair("amount[]", amount[1]));
			params.add(new BasicNameValuePair("amount[]", amount[2]));
			params.add(new BasicNameValuePair("recip[]", recip[0]));
			params.add(new BasicNameValuePair("recip[]", recip[1]));
			params.add(new BasicNameValuePair("recip[]", recip[2]));
		}
		else if(counter == 4){
			params.add(new BasicNameValuePair("net[]", net[0]));
			params.add(new BasicNameValuePair("net[]", net[1]));
			params.add(new BasicNameValuePair("net[]", net[2]));
			params.add(new BasicNameValuePair("net[]", net[3]));
			params.add(new BasicNameValuePair("amount[]", amount[0]));
			params.add(new BasicNameValuePair("amount[]", amount[1]));
			params.add(new BasicNameValuePair("amount[]", amount[2]));
			params.add(new BasicNameValuePair("amount[]", amount[3]));
			params.add(new BasicNameValuePair("recip[]", recip[0]));
			params.add(new BasicNameValuePair("recip[]", recip[1]));
			params.add(new BasicNameValuePair("recip[]", recip[2]));
			params.add(new BasicNameValuePair("recip[]", recip[3]));
		}
		else if(counter == 5){
			params.add(new BasicNameValuePair("net[]", net[0]));
			params.add(new BasicNameValuePair("net[]", net[1]));
			params.add(new BasicNameValuePair("net[]", net[2]));
			params.add(new BasicNameValuePair("net[]", net[3]));
			params.add(new BasicNameValuePair("net[]", net[4]));
			params.add(new BasicNameValuePair("amount[]", amount[0]));
			params.add(new BasicNameValuePair("amount[]", amount[1]));
			params.add(new BasicNameValuePair("amount[]", amount[2]));
			params.add(new BasicNameValuePair("amount[]", amount[3]));
			params.add(new BasicNameValuePair("amount[]", amount[4]));
			params.add(new BasicNameValuePair("recip[]", recip[0]));
			params.add(new BasicNameValuePair("recip[]", recip[1]));
			params.add(new BasicNameValuePair("recip[]", recip[2]));
			params.add(new BasicNameValuePair("recip[]", recip[3]));
			params.add(new BasicNameValuePair("recip[]", recip[4]));
		}
		
		// Appended after the arrays whatever counter is, so these two fields are always present.
		params.add(new BasicNameValuePair("sender", sender));
		params.add(new BasicNameValuePair("type", trantype));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(multiTransferUrl, params);
		return json;
	}
	
	/**
	 * function to make Airtime Transfer SMS Request
	 * @param recipient
	 * @param amount
	 * @param sender
	 * @param message
	 * @param type
	 * @param email
	 * */
	public void airtimeTransferSms(String recipient, String amount, String sender, String message, String type, String email){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The reply is discarded, so the caller learns nothing about success or failure. The keys
		// "amt", "sndr" and "msg" differ from the "amount" and "sender" keys used by the transfer
		// methods.
		params.add(new BasicNameValuePair("tag", airtimeTransferSmsTag));
		params.add(new BasicNameValuePair("recipient", recipient));
		params.add(new BasicNameValuePair("amt", amount));
		params.add(new BasicNameValuePair("sndr", sender));
		params.add(new BasicNameValuePair("msg", message));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("email", email));

		// sending the request
		jsonParser.getJSONFromUrl(appUrl, params);
	}
	
	/**
	 * function get balance
	 * @param phone
	 * */
	public JSONObject balance(String phone){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same tag and field as agentBalance; only the endpoint differs.
		params.add(new BasicNameValuePair("tag", balanceTag));
		params.add(new BasicNameValuePair("phone", phone));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}
	
	/**
	 * function agent login
	 * @param userid
	 * @param password
	 * */
	public JSONObject agentLogin(String userid, String password){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Identical fields to login, but posted to agentUrl.
		params.add(new BasicNameValuePair("tag", loginTag));
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("password", password));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(agentUrl, params);
		return json;
	}	
	
	/**
	 * function to make agent Change Password Request
	 * @param oldpas
	 * @param newpas
	 * @param email
	 * */
	public JSONObject agentChangePassword(String oldpas, String newpas, String email){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same tag and fields as changePassword, but posted to agentUrl.
		params.add(new BasicNameValuePair("tag", changePassTag));
		params.add(new BasicNameValuePair("oldpas", oldpas));
		params.add(new BasicNameValuePair("newpas", newpas));
		params.add(new BasicNameValuePair("email", email));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(agentUrl, params);
		return json;
	}	
	
	/**
	 * function to make Direct Message Request
	 * @param names
	 * @param phone
	 * @param email
	 * @param type
	 * @param message
	 * */
	public JSONObject directMessage(String names, String phone, String email, String type, String message){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tag", directMsgTag));
		// The names argument is sent under "name" and the message under "msg".
		params.add(new BasicNameValuePair("name", names));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("msg", message));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}
	
	/**
	 * function to make p2p Sms Airtime Request
	 * @param recipient
	 * @param amount
	 * @param sender
	 * @param type
	 * @param email
	 * @param message
	 * */
	public void p2pSms(String recipient, String amount, String sender, String type, String email, String message){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Like airtimeTransferSms, the reply is dropped and nothing is returned.
		params.add(new BasicNameValuePair("tag", p2pSmsTag));
		params.add(new BasicNameValuePair("recipient", recipient));
		params.add(new BasicNameValuePair("amt", amount));
		params.add(new BasicNameValuePair("sndr", sender));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("msg", message));

		// sending the request
		jsonParser.getJSONFromUrl(appUrl, params);
	}
	
	/**
	 * function to make Wallet Payment 2 Request
	 * @param names
	 * @param phone
	 * @param email
	 * @param amount
	 * @param custid
	 * @param tranxid
	 * @param type
	 * */
	public JSONObject walletPayment2(String names, String phone, String email, String amount, String custid, String tranxid, String type){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same fields as walletPayment; only the tag and the endpoint differ.
		params.add(new BasicNameValuePair("tag", fundFidTag));
		params.add(new BasicNameValuePair("names", names));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("custid", custid));
		params.add(new BasicNameValuePair("tranxid", tranxid));
		params.add(new BasicNameValuePair("type", type));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(wallet2Url, params);
		return json;
	}
	
	/**
	 * function get agent balance
	 * @param phone
	 * */
	public JSONObject agentBalance(String phone){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same tag and field as balance, posted to agentUrl.
		params.add(new BasicNameValuePair("tag", balanceTag));
		params.add(new BasicNameValuePair("phone", phone));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(agentUrl, params);
		return json;
	}

	/**
	 * function to make forgot password Request
	 * @param email
	 * @param usertype
	 * */
	public JSONObject forgotPassword(String email, String usertype){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// One appUrl call serves both account kinds; usertype, sent as "type", is what
		// distinguishes them.
		params.add(new BasicNameValuePair("tag", forgotPassTag));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("type", usertype));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}
	
	/**
	 * function to make Fund Transfer Request
	 * @param recipient
	 * @param amount
	 * @param commission
	 * @param sender
	 * @param utype
	 * */
	public JSONObject fundTransfer(String recipient, String amount, String commission, String sender, String utype){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tag", fundTransferTag));
		// The recipient goes out under "phone" and utype under "type". The commission is sent as a
		// separate field, not added to the amount here.
		params.add(new BasicNameValuePair("phone", recipient));
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("commission", commission));
		params.add(new BasicNameValuePair("sender", sender));
		params.add(new BasicNameValuePair("type", utype));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}
	
	/**
	 * function to get agent transfer history
	 * @param phone
	 * */
	public JSONObject transferHistory(String phone){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Despite the plain name, this posts to agentUrl; transferHistoryIndividual is the appUrl
		// counterpart.
		params.add(new BasicNameValuePair("tag", transferHistTag));
		params.add(new BasicNameValuePair("phone", phone));
		// getting JSON Object
		
		JSONObject json = jsonParser.getJSONFromUrl(agentUrl, params);
		return json;
	}
	
	/**
	 * function to check verify data
	 * @param email
	 * @param phone
	 * */
	public JSONObject verifyData(String email, String phone){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same tag and fields as verifyDataAgent, posted to appUrl.
		params.add(new BasicNameValuePair("tag", verifyDataTag));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("phone", phone));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}
	
	/**
	 * function to make agent Airtime Transfer Request
	 * @param phone
	 * @param amount
	 * @param network
	 * @param sender
	 * @param transtype
	 * */
	public JSONObject agentMobileTransfer(String phone, String amount, String network, String sender, String transtype){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Like mobileTransfer, no tag is sent and transtype travels as "name"; only the endpoint
		// differs.
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("network", network));
		params.add(new BasicNameValuePair("sender", sender));
		params.add(new BasicNameValuePair("name", transtype));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(agentTransferUrl, params);
		return json;
	}
	
	/**
	 * function to get transfer history
	 * @param phone
	 * */
	public JSONObject transferHistoryIndividual(String phone){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same tag and field as transferHistory, posted to appUrl.
		params.add(new BasicNameValuePair("tag", transferHistTag));
		params.add(new BasicNameValuePair("phone", phone));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}
	
	/**
	 * function to check verify data
	 * @param email
	 * @param phone
	 * */
	public JSONObject verifyDataAgent(String email, String phone){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same tag and fields as verifyData, posted to agentUrl.
		params.add(new BasicNameValuePair("tag", verifyDataTag));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("phone", phone));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(agentUrl, params);
		return json;
	}
	
	/**
	 * function to register user
	 * @param fname
	 * @param lname
	 * @param email
	 * @param phone
	 * @param password
	 * */
	public JSONObject registerUser(String fname, String lname, String email, String phone, String password){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same tag and fields as registerAgent, posted to appUrl. The password is forwarded as
		// given.
		params.add(new BasicNameValuePair("tag", registerTag));
		params.add(new BasicNameValuePair("fname", fname));
		params.add(new BasicNameValuePair("lname", lname));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("password", password));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}

	/**
	 * function to get fund history
	 * @param phone
	 * */
	public JSONObject fundHistory(String phone){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same tag and field as fundHistoryAgent, posted to appUrl.
		params.add(new BasicNameValuePair("tag", fundHistTag));
		params.add(new BasicNameValuePair("phone", phone));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}
	
	/**
	 * function to get name
	 * @param recipient
	 * @param network
	 * */
	public JSONObject getName(String recipient, String network){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tag", getNameTag));
		// The recipient goes out as "phone" and network as "type".
		params.add(new BasicNameValuePair("phone", recipient));
		params.add(new BasicNameValuePair("type", network));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}
	
	/**
	 * function to register agent
	 * @param fname
	 * @param lname
	 * @param email
	 * @param phone
	 * @param password
	 * */
	public JSONObject registerAgent(String fname, String lname, String email, String phone, String password){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same tag and fields as registerUser, posted to agentUrl.
		params.add(new BasicNameValuePair("tag", registerTag));
		params.add(new BasicNameValuePair("fname", fname));
		params.add(new BasicNameValuePair("lname", lname));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("password", password));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(agentUrl, params);
		return json;
	}
	
	/**
	 * function to get agent fund history
	 * @param phone
	 * */
	public JSONObject fundHistoryAgent(String phone){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same tag and field as fundHistory, posted to agentUrl.
		params.add(new BasicNameValuePair("tag", fundHistTag));
		params.add(new BasicNameValuePair("phone", phone));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(agentUrl, params);
		return json;
	}
	
	/**
	 * function to get agent transfer history by date
	 * @param phone
	 * @param date
	 * */
	public JSONObject transferHistoryDateAgent(String phone, String date){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The date string is passed through unchanged; its format is whatever the caller supplies.
		params.add(new BasicNameValuePair("tag", transferHistDateTag));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("date", date));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(agentUrl, params);
		return json;
	}
	
	/**
	 * function to get user guide
	 * @param email
	 * */
	public JSONObject userGuide(String email){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tag", userGuideTag));
		// The key is "mail", not "email" as in the other methods.
		params.add(new BasicNameValuePair("mail", email));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}
	
	/**
	 * function to get transfer history by date
	 * @param phone
	 * @param date
	 * */
	public JSONObject transferHistoryDate(String phone, String date){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same tag and fields as transferHistoryDateAgent, posted to appUrl.
		params.add(new BasicNameValuePair("tag", transferHistDateTag));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("date", date));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}
	
	/**
	 * function to get fund history by date
	 * @param phone
	 * @param date
	 * */
	public JSONObject fundHistoryDate(String phone, String date){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same tag and fields as fundHistoryDateAgent, posted to appUrl.
		params.add(new BasicNameValuePair("tag", fundHistDateTag));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("date", date));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}
	
	/**
	 * function to get agent fund history by date
	 * @param phone
	 * @param date
	 * */
	public JSONObject fundHistoryDateAgent(String phone, String date){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same tag and fields as fundHistoryDate, posted to agentUrl.
		params.add(new BasicNameValuePair("tag", fundHistDateTag));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("date", date));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(agentUrl, params);
		return json;
	}
	
	/**
	 * function to make send code Request
	 * @param phone
	 * @param usertype
	 * */
	public JSONObject sendCode(String phone, String usertype){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The account kind is sent as "type"; both kinds use appUrl for this request.
		params.add(new BasicNameValuePair("tag", sendCodeTag));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("type", usertype));

		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(appUrl, params);
		return json;
	}
}
