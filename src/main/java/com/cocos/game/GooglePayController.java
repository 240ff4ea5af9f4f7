/*
 * Drives product purchases for the game script. One shared instance holds billingClient, its
 * connection state and the product of the current purchase. Results reach the script as
 * GlobalInterface.buySuccess, buyFailed or buyCancel calls run on the GL thread. createClient must
 * run first: the other entry points either dereference billingClient or return while it is null.
 * queryProduct hands its request to productDetailsResponseListener, which passes the first entry
 * to buy, and the outcome arrives in purchasesUpdatedListener. queryPurchaseTransactions
 * separately walks the list returned for the 'inapp' type.
 */
package com.cocos.game;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.cocos.lib.CocosJavascriptJavaBridge;

import j.a_2;
import j.b_2;
import j.c_2;
import j.f_2;
import j.g_2;
import j.h_2;
import j.i_2;
import j.j_2;
import j.l_2;
import j.m_2;
import j.o;
import j.p_2;
import j.q_2;
import j.r_2;

import java.util.ArrayList;
import java.util.List;

public class GooglePayController {
    private static final String TAG = "GooglePayController";
    private AppActivity _activity = null ;
    /**
     * Only stateListener sets this true, on result code 0; startClient and a disconnect clear it.
     * It gates retryBillingServiceConnection.
     */
    boolean isConnectionEstablished = false ;

    /**
     * Counts reconnection attempts since the last success or startClient and is capped at 5 by
     * retryBillingServiceConnection.
     */
    public int countNumber = 0 ;
    /**
     * Overwritten by every buy, so each buy* callback reports the product of the most recent buy,
     * read when the GL runnable executes.
     */
    public String buySku = null ;
    private static GooglePayController mInstance = null;

    private c_2 billingClient = null ;


    // Escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    private GooglePayController(){


    }

    /**
     * The class lock makes concurrent first calls create a single instance; retrieableResponse
     * reads buySku through mInstance, so this is the only way instances exist.
     */
    public static GooglePayController getInstance(){
        synchronized (GooglePayController.class){
            if(mInstance == null){
                mInstance = new GooglePayController();
            }
        }
        return mInstance;
    }


    //寻求客户端连接
    private final f_2 stateListener = new f_2() {
        /**连接结果**/
        @Override
        public void a(h_2 billingResult) {
            // Only code 0 counts as connected and resets the attempt budget; any other code
            // immediately attempts another connection.
            if (billingResult.b() == 0) {
                Log.d(TAG,"连接成功" );
                countNumber = 0 ;
                isConnectionEstablished = true ;
            }else{
                Log.d(TAG,"连接失败"+ "Message = " + billingResult.a() );
                isConnectionEstablished = false ;
                retryBillingServiceConnection();
            }
        }
        /**连接中断**/
        @Override
        public void onBillingServiceDisconnected() {
            Log.d(TAG,"连接已经断开" );
            isConnectionEstablished = false ;
            retryBillingServiceConnection();
        }
    };

    //如果googleplay因错误而丢失，请重试连接
    private void  retryBillingServiceConnection(){
        // Each retry passes stateListener again, so the cycle runs through the same callbacks.
        // Starting from 0, failures raise the counter to 1 through 5, and the sixth consecutive
        // failure stops retrying until startClient resets it.
        if( countNumber < 5 && ! isConnectionEstablished){
            Log.d(TAG,"重新连接" );
            countNumber ++ ;
            billingClient.i(stateListener);
        }
    }

    /**
     * Does nothing while billingClient is null; otherwise it restarts with a fresh five-attempt
     * budget.
     */
    private void startClient(){
        if(billingClient != null){
            isConnectionEstablished = false ;
            countNumber = 0 ;
            billingClient.i(stateListener);

        }
    }

    public void createClient(AppActivity activity){
        _activity = activity ;

        Log.d(TAG,"初始化BillingClient" );
        // purchasesUpdatedListener is an instance field, so it is already initialized when passed
        // to the builder here; this is the only place it is attached.
        billingClient = c_2.f(activity).c(purchasesUpdatedListener).b().a();
        Log.d(TAG,"初始化BillingClient 2" );

        // 寻求客户端连接
        startClient();

    }

    public void endClient(){
        if(billingClient != null){
            billingClient.c();
        }
    }

    //查询产品
    public  void queryProduct( String id){

        // When d() is false the id is not kept: the connection is restarted and the caller must
        // call queryProduct again.
        if( ! billingClient.d()){
            startClient();
        }else{
            ArrayList<q_2.b_2> productList = new ArrayList<>();
            // The request holds exactly one entry built from id with type "inapp", which is why
            // the listener only looks at element 0.
            productList.add(q_2.b_2.a().b(id).c("inapp").a());
            q_2 queryProductDetailsParams =
                    q_2.a()
                            .b(productList)
                            .a();      //向 Google Play 询问已注册产品的详细信息。

            billingClient.g(queryProductDetailsParams, productDetailsResponseListener);
        }
    }

    //获取商品的回调
    private final m_2 productDetailsResponseListener = new m_2()  {
        @Override
        public void a(h_2 billingResult, List list) {

            Log.d(TAG,"productDetailsList = " + list);

            // A null or empty list ends the flow with no script callback, so the game gets no
            // failure notice.
            if (list == null || list.isEmpty()) {
                return;
            }

            l_2 productDetails = (l_2)list.get(0) ;

            buy(productDetails);

        }
    };

    //拉起支付界面进行购买商品
    private void buy(l_2 productDetails){

        // Returns without notifying the script, so the game hears nothing for a purchase that
        // never starts.
        if(billingClient == null || !billingClient.d()){
            return;
        }

        buySku = productDetails.b() ;

        //构建BillingFlowParams.ProductDetailsParams对象。
        ArrayList<g_2.b_2> productList = new ArrayList<>();

        // When c() equals "subs" and d() is non-null, the entry also carries a() of the first
        // element of d(); any other value builds the entry from the product details alone.
        if ( "subs".equals( productDetails.c() ) && productDetails.d() != null) {
            productList.add(
                    g_2.b_2.a()
                            .c(productDetails)
                            .b(((l_2.d_2) productDetails.d().get(0)).a())
                            .a());
        }else{
            productList.add(
                    g_2.b_2.a()
                            .c(productDetails)
                            .a()
            );
        }


        //用 一个 对象来启动购买操作。
        g_2 buyParams = g_2.a()
                        .b(productList)
                        .a();

        // 启动购买操作。
        billingClient.e(_activity,buyParams);
    }

    //购买监听
    private final p_2 purchasesUpdatedListener = new p_2()  {
        @Override
        public void a(h_2 billingResult, List list) {
            // Codes are grouped by outcome: 0 walks the purchases, 1 sends buyCancel, the listed
            // error codes reconnect and send buyFailed, and anything else sends buyFailed without
            // reconnecting.
            int responseCode = billingResult.b();
            //通知应用已进行新的、更新的或重新购买或创建购买或购买数量
            switch (responseCode) {
                case  0: // OK
                    Log.d(TAG,"调用触发的操作已成功完成" );
                    List<Purchase> purchases = (List<Purchase>)list ;
                    for(Purchase purchase : purchases){
                        Log.d(TAG,"purchases = " + list);
                        // State 1 is consumed and reported with buySuccess, state 2 is only
                        // logged, and state 0 is reported with buyFailed carrying
                        // purchase.toString(); other values are ignored.
                        if( purchase.d() == 1){ // 已购买
                            Log.d(TAG,"购买商品成功" );
                            // The consume request is sent before the success call is queued, and
                            // its result is never checked, so buySuccess goes out even if
                            // consumption fails.
                            consumePurchase(purchase.e());
                            JSPluginUtil.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    String orderID = purchase.a();
                                    String data = purchase.toString();
                                    // The fourth argument is always an empty string; data is the
                                    // escaped toString() of the purchase.
                                    String str = String.format("GlobalInterface.buySuccess('%s', '%s', '%s', '%s')", escapeJs(buySku), escapeJs(orderID), escapeJs(data), "");
                                    CocosJavascriptJavaBridge.evalString(str);
                                }
                            });


                        }else if(purchase.d() == 2){ // 待定
                            Log.d(TAG,"待定" );
                        }else if(purchase.d() == 0){ // 未指定状态
                            Log.d(TAG,"未指定状态" );
                            JSPluginUtil.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                        String str = purchase.toString();
                                        CocosJavascriptJavaBridge.evalString(String.format("GlobalInterface.buyFailed('%s', '%s', '%s')",
                                                escapeJs(buySku), escapeJs(str), ""));
                                }
                            });
                        }

                    }
                    break ;
                case  7: // ITEM_ALREADY_OWNED
                case  6: // ERROR
                    // Example: code 7 restarts the client and sends buyFailed(sku, '7', '').
                    retrieableResponse(responseCode) ;
                    break ;
                case  1: // USER_CANCELED
                    Log.d(TAG,"取消购买" );
                    JSPluginUtil.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // buySku is inserted here without escapeJs.
                            CocosJavascriptJavaBridge.evalString(String.format("GlobalInterface.buyCancel('%s', '%s', '%s')", buySku, "", ""));
                        }
                    });
                    break ;
                case  8: // ITEM_NOT_OWNED
                case  3: // BILLING_UNAVAILABLE
                case  2: // SERVICE_UNAVAILABLE
                case  -1: // SERVICE_DISCONNECTED
                case  -3: // SERVICE_TIMEOUT
                    retrieableResponse(responseCode) ;
                    break ;
                default:
                    // Any code not listed, such as 4, sends buyFailed with the code but does not
                    // restart the client.
                    Log.d(TAG,"购买失败code = " + responseCode);
                    JSPluginUtil.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            String str = String.valueOf(responseCode);
                            CocosJavascriptJavaBridge.evalString(String.format("GlobalInterface.buyFailed('%s', '%s', '%s')", buySku, str, ""));
                        }
                    });


            }
        }
    };

    //重新连接并通知购买失败
    private void retrieableResponse(int responseCode){
        // startClient resets countNumber, so every such response grants a fresh five-attempt
        // reconnection budget.
        startClient();
        JSPluginUtil.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = String.valueOf(responseCode);
                CocosJavascriptJavaBridge.evalString(String.format("GlobalInterface.buyFailed('%s', '%s', '%s')", mInstance.buySku, str, ""));
            }
        });
    }

    //消耗产品
    private void consumePurchase(String purchaseToken){
        // Returns silently when the client is null or d() is false, leaving that purchase
        // unconsumed without telling the script.
        if(billingClient == null || !billingClient.d()){
            return;
        }
        i_2 consumeParams =  i_2.b()
                        .b(purchaseToken)
                        .a();
        billingClient.b(consumeParams,consumeResponseListener);
    }

    //消耗产品反馈
    private final j_2 consumeResponseListener = new j_2() {
        // Only logs; neither the result nor the returned string changes what was already sent to
        // the script.
        @Override
        public void a(h_2 billingResult, String s) {
            //核销完成后回调
            Log.d(TAG,"核销完成后回调" );
        }
    };

    //开始购买商品的查询
    public void queryPurchaseTransactions(){

        // Returns silently when the client is missing or d() is false; the two requests below run
        // independently and either callback may arrive first.
        if(billingClient == null || !billingClient.d()){
            return;
        }
        // 购买查询 INAPP 内购
        r_2 paramsINAPP = r_2.a()
                        .b("inapp")
                        .a() ;
        billingClient.h(paramsINAPP, new o() {
            @Override
            public void a(h_2 billingResult, List list) {
                Log.d(TAG,"list1 = " + list);

                List<Purchase> purchases = (List<Purchase>)list ;
                for(Purchase purchase : purchases){
                    Log.d(TAG,"purchases = " + list);
                    if( purchase.d() == 1){ // 已购买
                        Log.d(TAG,"购买商品成功" );
                        consumePurchase(purchase.e());
                        JSPluginUtil.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike purchasesUpdatedListener, the reported product comes from
                                // the first element of purchase.c() instead of buySku, so it does
                                // not depend on a prior buy.
                                String productID = (String) purchase.c().get(0);
                                String orderID = purchase.a();
                                String data = purchase.toString();
                                String str = String.format("GlobalInterface.buySuccess('%s', '%s', '%s', '%s')",escapeJs(productID) , escapeJs(orderID), escapeJs(data), "");
                                CocosJavascriptJavaBridge.evalString(str);
                            }
                        });


                    }
                }
            }
        });


        // 购买查询 订阅
        r_2 paramsSUBS = r_2.a()
                .b("subs")
                .a() ;
        // The "subs" result is only logged; nothing in it is consumed or reported to the script.
        billingClient.h(paramsSUBS, new o() {
            @Override
            public void a(h_2 billingResult, List list) {
                Log.d(TAG,"list2 = " + list);
            }
        });

    }

    //为购买操作提供承诺。
    private void acknowledgedPurchase(String purchaseToken){

        if(billingClient == null || !billingClient.d()){
            return;
        }
        a_2 acknowledgePurchaseParams =
                a_2.b()
                        .b(purchaseToken)
                        .a();
        billingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);

    }

    private final b_2 acknowledgePurchaseResponseListener = new b_2 () {
        @Override
        public void a(h_2 billingResult) {
            //核销完成后回调
            Log.d(TAG,"核销完成后回调" );
        }
    };




}
