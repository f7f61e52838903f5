/*
 * Declares the Retrofit endpoints of the lottery service: reading the active ticket, drawing one
 * with a JSON request body, and listing winners for a lottery; each call returns an RxJava
 * Observable carrying the Gson-mapped model.
 */
package com.zenvitec.lottery.api;

import com.zenvitec.lottery.model.V1DrawLotteryTicketRequest;
import com.zenvitec.lottery.model.V1ListWinnersResponse;
import com.zenvitec.lottery.model.V1LotteryTicket;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface LotteryServiceApi {
    @GET("v1/lottery_ticket")
    @Headers("Content-Type:application/json")
    Observable<V1LotteryTicket> getActiveLotteryTicket();

    @PUT("v1/lottery_ticket/draw")
    @Headers("Content-Type:application/json")
    Observable<V1LotteryTicket> drawLotteryTicket(@Body V1DrawLotteryTicketRequest body);

    /**
     * The timestamp string is substituted into the URL path as given, so callers choose its
     * format.
     */
    @GET("v1/lotteries/{timestamp}/winners")
    @Headers("Content-Type:application/json")
    Observable<V1ListWinnersResponse> listWinners(@Path("timestamp") String timestamp);
}
