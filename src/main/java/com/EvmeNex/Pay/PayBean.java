package com.EvmeNex.Pay;

/**
 * One product of the catalogue: its ID, name and price (in fen), its codes at the pay channels
 * (the QPay code among them), and the pay point its results are logged under.
 */
public class PayBean {

	public String payID;
	public String payName;
	public String price;
	public String[] channelCodes;
	public String qpayCode;
	public String payPoint;

	public PayBean(String payID, String payName, String price, String code1, String code2, String code3,
			String code4, String qpayCode, String code5, String payPoint) {
		this.payID = payID;
		this.payName = payName;
		this.price = price;
		this.channelCodes = new String[] { code1, code2, code3, code4, code5 };
		this.qpayCode = qpayCode;
		this.payPoint = payPoint;
	}

	public String getPayID() {
		return payID;
	}

	@Override
	public String toString() {
		return payID + ":" + payName + ":" + price;
	}
}
