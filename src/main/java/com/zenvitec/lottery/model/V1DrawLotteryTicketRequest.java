package com.zenvitec.lottery.model;

/**
 * Body of the draw request: the server draws the user's active ticket.
 */
public class V1DrawLotteryTicketRequest {
}
