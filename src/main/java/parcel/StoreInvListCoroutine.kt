/*
 * Parses a JSON batch of shipment orders, turns each invoice into a TalkMessage and stores it
 * through the ParcelTalkViewModel. Each one becomes either a new talk or an update of the talk
 * already saved for the same courier and invoice number. Every courier seen in the batch is
 * collected. After all orders are handled, each collected courier's talk-room entry is rebuilt
 * from its latest stored talk and new-message count. The number of talks written is formatted into
 * the caller's message and handed to the optional callback on the main dispatcher. That last step
 * also runs for an empty or non-matching batch.
 */
package parcel

import app.dto.AlimListEntry
import app.dto.TalkMessage
import app.local.AppUtils
import app.local.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * message is used as a format pattern with cnt as its only argument, so it needs one integer
 * placeholder. Malformed JSON, or a missing "list", "orders" or "invoice" key, throws from the
 * org.json getters and ends the function before the callback runs.
 */
internal suspend fun storeInvListCoroutine(
    inviceJSONString: String,
    callback_vm: ParcelTalkViewModel,
    message: String,
    ring_id: String,
    callback_func: ((Pair<String, String>) -> Unit)?
){
    // cnt counts talks inserted or updated; comp_list keeps each courier code once, in first-seen
    // order, for the room pass.
    var cnt = 0;
    val comp_list: ArrayList<String> = arrayListOf();

    val json = JSONObject(inviceJSONString);
    if (json.length() > 0) {
        val comp = if (json.isNull("comp")) "" else json.getString("comp")
        // Only a batch whose top-level comp equals one fixed code is processed; any other value
        // goes straight to the callback with a count of 0.
        if (comp.isNotEmpty() && comp.equals("coupang")) {
            val list = json.getJSONArray("list");
            // An absent or null "save" defaults to "Y", which decides whether the raw order JSON
            // is kept in allText.
            val save = if (json.isNull("save")) "Y" else json.getString("save");
            val list_len = list.length();
            for (i in 0..<list_len) {
                val orders = list.getJSONObject(i).getJSONArray("orders");
                val len = orders.length();
                for (j in 0..<len) {
                    val order = orders.getJSONObject(j);
                    val invoice = order.getJSONObject("invoice");
                    // This comp shadows the batch-level one: it is the invoice's own courier code,
                    // used for the lookup, the icon and room grouping.
                    val comp = if (invoice.isNull("comp")) "" else invoice.getString("comp")
                    val invno = if (invoice.isNull("invid")) "" else invoice.getString("invid")

                    // Invoices missing a courier code or an invoice number are skipped and do not
                    // add their courier to the room list.
                    if (comp.isNotEmpty() && invno.isNotEmpty()) {
                        //택배업체 담기
                        if (!comp_list.contains(comp)) {
                            comp_list.add(comp)
                        }

                        //기존운송장과 비교해서 등록 또는 저장
                        val db_message = callback_vm.requestTalkWithInvNoAsync(comp, invno);

                        //텍톡생성
                        val msg = TalkMessage();
                        msg.courierCode = comp;

                        val eventUrl = if (invoice.isNull("eventurl")) "" else invoice.getString("eventurl");
                        // The icon path is built from the invoice courier code, so each courier
                        // code maps to its own image file.
                        val imageUrl = "https://m.parcel-talk.example/images/finder/box/box_" + comp + ".png"

                        // Single quotes and the text "&nbsp" without its semicolon are removed, so
                        // "A'B&nbsp;" becomes "AB;".
                        var prodName = (if (invoice.isNull("prodname")) "" else invoice.getString("prodname")).replace("'", "").replace("&nbsp","");
                        //공백만 남은 상품명은 기본 문구로 대체
                        if (prodName.trim { it <= ' ' }.isEmpty()) prodName = "[택배물품]";

                        msg.prodName = prodName
                        msg.content = if (invoice.isNull("statusText")) "" else invoice.getString("statusText");
                        msg.evtUrl = eventUrl;
                        msg.iconUrl = imageUrl;
                        msg.sendDt = if (invoice.isNull("send_dt")) "" else invoice.getString("send_dt");
                        msg.sendTm = if (invoice.isNull("send_tm")) "" else invoice.getString("send_tm");
                        msg.read = "N";
                        msg.valid = "Y";
                        msg.invNo = invno;
                        msg.deleted = "N";
                        msg.type = "PF";
                        msg.title = if (invoice.isNull("statusText")) "" else invoice.getString("statusText");
                        // The whole order JSON is kept only for the fixed courier code with save
                        // "Y". A later run reads invoice.traceArrary back from this text.
                        msg.allText = if (comp == "coupang" && save == "Y") order.toString() else "";

                        val _msg_s_cate = if (invoice.isNull("scate")) "" else invoice.getString("scate");
                        val _cate_name = if (invoice.isNull("cate_name")) "" else invoice.getString("cate_name");

                        msg.msgSCate = _msg_s_cate;
                        msg.cateName = _cate_name;

                        // s_idx falls back to 0 when absent or null.
                        val status_idx = if (invoice.isNull("s_idx")) 0 else invoice.getInt("s_idx");
                        val emoji = if (invoice.isNull("emoji")) "" else invoice.getString("emoji");

                        msg.statusIdx = status_idx;
                        msg.emoji = emoji;

                        // With no stored talk, a fresh id is generated, adContent is cleared and
                        // the talk is written through refreshStoreInvList.
                        if(db_message == null) {
                            msg.adContent = "";
                            msg.msgId = AppUtils.generateId();

                            runBlocking {
                                callback_vm.refreshStoreInvList(msg)
                            }

                            cnt++;
                            Logger.logDebug(
                                String.format(
                                    "storeInvList - TalkDAOFactory.updateOrInsertTalk : %s, %s, %s",
                                    comp,
                                    invno,
                                    prodName
                                )
                            );
                        } else if(db_message.msgSCate!="M01002" && comp == "coupang"){
                            // Reached only when a stored talk exists, its scate is not "M01002"
                            // and the invoice courier is the fixed code.
                            if (!invoice.isNull("traceArrary")) {
                                // -1 marks an unknown count. For example, 3 current events against
                                // a stored talk with empty allText gives 3 > -1, so the talk
                                // updates; 3 against 3 stored leaves it unchanged.
                                var _curTrackingCnt = -1;
                                var _oldTrackingCnt = -1;

                                if (!invoice.isNull("traceArrary")) {
                                    _curTrackingCnt =
                                        invoice.getJSONArray("traceArrary").length();
                                }
                                if (db_message.allText.isNotEmpty()) {
                                    // The stored allText must parse as JSON holding an "invoice"
                                    // object, or the getters throw.
                                    val _old_invoice = JSONObject(db_message.allText);

                                    val oldinvoice =
                                        _old_invoice.getJSONObject("invoice");
                                    if (!oldinvoice.isNull("traceArrary")) {
                                        _oldTrackingCnt =
                                            oldinvoice.getJSONArray("traceArrary").length();
                                    }
                                }
                                Logger.logDebug("storeInvList - curTrackingCnt : " + _curTrackingCnt + ", " + _oldTrackingCnt);

                                //추적 이력이 늘어난 경우에만 갱신
                                if (_curTrackingCnt > _oldTrackingCnt) {
                                    // Reusing the stored msgId and adContent makes this write
                                    // overwrite the existing talk instead of adding one.
                                    msg.adContent = db_message.adContent;
                                    msg.msgId = db_message.msgId;
                                    runBlocking {
                                        callback_vm.storeInvSaveFirst(msg)
                                    }

                                    cnt++;
                                    Logger.logDebug(
                                        String.format(
                                            "storeInvList - TalkDAOFactory.updateTalkWithInvNo : %s, %s, %s",
                                            comp,
                                            invno,
                                            prodName
                                        )
                                    );
                                }
                            }else{
                                // With no trace array, the talk is saved only when the incoming
                                // scate is "M01002", again keeping the stored id and adContent.
                                if (msg.msgSCate == "M01002") {
                                    msg.adContent = db_message.adContent;
                                    msg.msgId = db_message.msgId;
                                    runBlocking {
                                        callback_vm.storeInvSaveSecond(msg)
                                    }

                                    cnt++;
                                }
                            }
                        }
                    }
                }
            }

            // The room pass runs once per distinct courier after all orders, so each room reflects
            // every talk written in this batch.
            for(_comp in comp_list){
                val _talkRoom = callback_vm.tbTalksRepository.getLatestTalk(_comp);
                val _talkCount = callback_vm.tbTalksRepository.getNewCountWithCourierCode(_comp);

                val _roomItem = AlimListEntry()
                // When no latest talk is found, the entry is passed on with only its default field
                // values.
                if (_talkRoom != null) {
                    // The room name falls back to the sub-category code when the stored category
                    // name is empty; the title comes from the talk's content.
                    _roomItem.cateName = if(_talkRoom.cateName.isNotEmpty()) _talkRoom.cateName else _talkRoom.msgSCate;
                    _roomItem.cate = _talkRoom.msgSCate;
                    _roomItem.count = _talkCount;
                    _roomItem.courierCode = _comp;
                    _roomItem.iconUrl = _talkRoom.iconUrl;
                    _roomItem.msgId = _talkRoom.msgId;
                    _roomItem.sendDt = _talkRoom.sendDt;
                    _roomItem.sendTm = _talkRoom.sendTm;
                    _roomItem.title = _talkRoom.content;
                }
                Logger.logInfo(" ADD ROOM >> " + _roomItem);
                // An existing room for the courier is updated with the flag set to true; otherwise
                // a new room is added.
                if (callback_vm.tbTalkRoomRepository.isDuplicatedTalkRoom(_comp)) {
                    callback_vm.tbTalkRoomRepository.updateTalkRoom(_roomItem, true)
                } else {
                    callback_vm.tbTalkRoomRepository.addTalkRoom(_roomItem)
                }
            }
        }
    }

    // For example, message "%d saved" with cnt 2 gives "2 saved".
    val _msg = String.format(message, cnt);
    Logger.logDebug("storeInvList : msg : " + _msg);
    Logger.logDebug("storeInvList : fromIntent : " + ring_id);

    //처리완료 메시지 콜백
    withContext(Dispatchers.Main) {
        // invokeCallback runs on the main thread with ring_id, the formatted text and the
        // callback; nothing is called when callback_func is null.
        callback_func?.let { invokeCallback(ring_id, _msg, it) }
    }
}
