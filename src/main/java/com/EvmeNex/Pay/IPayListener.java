/*
 * Callbacks a payment backend uses to report purchase results and QPay messages to its host.
 */
package com.EvmeNex.Pay;

public interface IPayListener {
    void paySuccess(PayBean pl);

    void payError(PayBean pl,String errorMsg);
    
    public void OnQPayLoginResult(String _data);
    
    public void OnQPayJS2Client(String _data);
}
