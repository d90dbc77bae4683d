/*
 * Checks the amount on FundAccount against a minimum that depends on the user type and, if it is
 * high enough, opens a confirmation screen with the payer's details. account.fromWebpay picks
 * ConfirmFundAccountWebpay over ConfirmFundAccount.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import comm.creditswitch.ConfirmFundAccount;
import comm.creditswitch.ConfirmFundAccountWebpay;
import comm.creditswitch.FundAccount;

public class FundAccountSubmitListener  implements View.OnClickListener {
	final FundAccount account;
	
	public FundAccountSubmitListener(FundAccount a){
		this.account = a;
	}
	
	 public void onClick(View v) {
	  
		               account.label = account.amountField.getText().toString().trim();	  
		               
					  if(account.label.length()==0||account.label==null)
					  {
						  account.amountField.setError("Enter an amount");
					  }
					  else{	
					  int numMoney;
					  try {
						  // Anything that is not a plain int, such as 10.5 or a value beyond
						  // Integer.MAX_VALUE, becomes 0 and so fails the minimum.
						  numMoney = Integer.parseInt(account.amountField.getText().toString().trim());
					  } catch (NumberFormatException e) {
						  numMoney = 0;
					  }
					   
					   if(FundAccount.getUserType().equals("Agent"))
					   {
						   // account.pending holds the minimum in NGN: 30000 for Agent, 50 for
						   // every other user type.
						   account.pending = 30000; 
					   }
					   else
					   {
						   account.pending = 50;
					   }
					   
					  // E.g. an Agent entering 25000 gets "Minimum amount is NGN 30000" as both
					  // field error and toast.
					  if(numMoney<account.pending)
					  {
					  account.amountField.setError("Minimum amount is NGN "+account.pending);
					  Toast.makeText(account.getApplicationContext(), "Minimum amount is NGN "+account.pending, Toast.LENGTH_LONG).show();
					   }
					  else
					  {	
						  Intent myIntent;
						  
						  if(account.fromWebpay == true)
						  {
							  myIntent = new Intent(account, ConfirmFundAccountWebpay.class);
						  }
						  else
						  {
							  myIntent = new Intent(account, ConfirmFundAccount.class);
						  }
					  
					  myIntent.putExtra("names", account.namesView.getText().toString().trim());
					  // amount is sent as the trimmed field text, not the parsed number.
					  myIntent.putExtra("amount", account.amountField.getText().toString().trim());
					  myIntent.putExtra("phone", account.phoneNumberView.getText().toString().trim());
					  myIntent.putExtra("email", account.emailView.getText().toString().trim());
					  account.startActivity(myIntent);
					  // FundAccount is not finished, so Back returns here with an empty amount
					  // field.
					  account.amountField.setText("");
					  }
					  }
	 }
}
