package com.dallefen.zkalljar.model;

import java.io.Serializable;
import java.util.List;

/**
 * One task of the wall, an entry of the task list's "ads" array. Which fields are filled depends
 * on jfq_type (see ResponseParser.parseAdList); the getters are named after the JSON they return.
 * It is Serializable so that a task screen gets it as the intent extra "data".
 */
public final class WallTask implements Serializable {
    /**
     * getImg returns this field despite its name. No serialVersionUID is declared, so the JVM
     * derives one from the class shape, and changing the fields changes it for any stored or
     * passed copy.
     */
    private String id;
    /**
     * Returned by getImg1.
     */
    private String accountNumber;
    /**
     * Returned by getImg2.
     */
    private String transactionType;
    /**
     * Returned by getImg3.
     */
    private String merchantName;
    /**
     * Returned by getTaskUrl.
     */
    private String merchantCategory;
    /**
     * sequenceNo and sequenceNumber are separate fields with separate accessors, and nothing keeps
     * them equal.
     */
    private int sequenceNo;
    /**
     * Returned by getPrintScreenId. As an int it cannot hold an ID beyond int range.
     */
    private int batchNo;
    /**
     * reserve3 is stored as the server sends it.
     */
    private String cardNumber;
    /**
     * Returned by getReserve2.
     */
    private String authCode;
    /**
     * Returned by getReserve1.
     */
    private String referenceNo;
    /**
     * Returned by getName.
     */
    private String responseCode;
    /**
     * Returned by getAdPlanId, as a String.
     */
    private String responseMessage;
    /**
     * Returned by getCurrency.
     */
    private String terminalId;
    /**
     * Returned by getShortDescription. The long description is in acquirerCode.
     */
    private String merchantId;
    /**
     * Returned by getAppId.
     */
    private String settlementDate;
    /**
     * Returned by getAdId.
     */
    private String receiptText;
    /**
     * Status, retry, timeout, installment and page ints accept any value, including negatives.
     */
    private int statusCode;
    /**
     * getCount returns this field. The field named count is returned by getNum.
     */
    private int retryCount;
    /**
     * Returned by getRemaining.
     */
    private int timeoutSeconds;
    /**
     * Returned by getType. The task type used to pick fields is sequenceNumber, through
     * getJfqType.
     */
    private int installments;
    /**
     * Returned by getTaskId. The click task ID is lineCount, through getClickTaskId.
     */
    private int pageNo;
    /**
     * Returned by getUrl. The task URL is merchantCategory, through getTaskUrl.
     */
    private String signature;
    /**
     * The end time is a long count of milliseconds, so it does not overflow the way an int
     * would.
     */
    private long createdAtMillis;

    /**
     * Returned by getAppName.
     */
    private String cardholderName;
    /**
     * Returned by getAppPackage.
     */
    private String cardholderPhone;
    /**
     * Returned by getAppFileSize as text. getFileSize returns the int sequenceNo instead.
     */
    private String cardholderEmail;
    /**
     * Returned by getDownloadUrl.
     */
    private String issuerName;
    /**
     * Returned by getIconUrl.
     */
    private String issuerCode;
    /**
     * Read only by the private getLongDescription, so no caller outside the class gets it.
     */
    private String acquirerCode;
    /**
     * Returned by getTextId, as a String.
     */
    private String settlementCurrency;
    /**
     * Returned by getTxtName.
     */
    private String cardBrand;
    /**
     * count and lineCount are separate from lineItems.size(), and nothing keeps them in step.
     */
    private int count;
    /**
     * Amounts are doubles, so decimal values such as 0.1 are not exact, and sums can drift in the
     * last digits.
     */
    private double amount;
    /**
     * The click task's status, kept beside gl; this class gives it no meaning.
     */
    private int exponent;
    /**
     * For Serializable to succeed, every Label in this list must itself be serializable when
     * written.
     */
    private List<Label> lineItems;
    /**
     * Returned by getClickTaskId.
     */
    private int lineCount;
    /**
     * The price is the reward, kept apart from gl; no total is computed here.
     */
    private double tipAmount;

    /**
     * Returned by getTitle. getName returns responseCode, a different value.
     */
    private String memo;
    /**
     * Returned by getDescription. The short description is merchantId, through
     * getShortDescription.
     */
    private String notes;
    /**
     * Returned by getPriority, as the server sends it.
     */
    private int priority;
    /**
     * getJfqType returns this field. It is not sequenceNo, which getFileSize returns.
     */
    private int sequenceNumber;
    /**
     * twogl is a double, held separately from gl and the price.
     */
    private double feeAmount;

    /**
     * Constructs a new WallTask instance.
     * Public constructor that initializes all fields of the WallTask.
     *
     * @param id img: the image URL (jfq_type 2, 3, 5)
     * @param accountNumber img1: first sample image URL
     * @param transactionType img2: second sample image URL
     * @param merchantName img3: third sample image URL
     * @param merchantCategory taskurl: task URL
     * @param sequenceNo file_size: file size
     * @param batchNo printscreenid: screenshot task ID
     * @param cardNumber reserve3: name of the third input
     * @param authCode reserve2: name of the second input
     * @param referenceNo reserve1: name of the first input
     * @param responseCode name: task name
     * @param responseMessage adplanid: ad plan ID
     * @param terminalId huobi: currency of the reward
     * @param merchantId describe_s: short description
     * @param settlementDate appid: app ID
     * @param receiptText adid: ad ID
     * @param statusCode islq flag
     * @param retryCount count
     * @param timeoutSeconds shengyu: remaining count
     * @param installments type
     * @param pageNo task_id: task ID
     * @param signature url
     * @param createdAtMillis times: end time in milliseconds
     * @param cardholderName app_name: app name (jfq_type 1, 4)
     * @param cardholderPhone app_package: app package name
     * @param cardholderEmail app_file_size: app file size
     * @param issuerName dowload_url: download URL
     * @param issuerCode icon_small: icon URL
     * @param acquirerCode describe_b: long description
     * @param settlementCurrency textid: text ID (jfq_type 2)
     * @param cardBrand txtname: article name
     * @param count num (jfq_type 5)
     * @param amount gl
     * @param exponent status
     * @param lineItems task: the ad plans (apiname, adplanid)
     * @param lineCount taskid: click task ID
     * @param tipAmount price: reward
     * @param memo title
     * @param notes des: description
     * @param priority uv: list order
     * @param sequenceNumber jfq_type: task type (1 and 4 download, 2 article, 3 screenshot, 5 click ads)
     * @param feeAmount twogl
     */
    public WallTask(String id, String accountNumber, String transactionType, String merchantName, String merchantCategory,
                       int sequenceNo, int batchNo, String cardNumber, String authCode, String referenceNo,
                       String responseCode, String responseMessage, String terminalId, String merchantId, String settlementDate,
                       String receiptText, int statusCode, int retryCount, int timeoutSeconds, int installments,
                       int pageNo, String signature, long createdAtMillis,
                       String cardholderName, String cardholderPhone, String cardholderEmail, String issuerName, String issuerCode,
                       String acquirerCode, String settlementCurrency, String cardBrand, int count, double amount, int exponent,
                       List<Label> lineItems, int lineCount, double tipAmount,
                       String memo, String notes, int priority, int sequenceNumber, double feeAmount) {
        // All 42 arguments are stored in parameter order; swapping two of the same type will
        // compile silently.
        this.id = id;
        this.accountNumber = accountNumber;
        this.transactionType = transactionType;
        this.merchantName = merchantName;
        this.merchantCategory = merchantCategory;
        // The sixth argument. It is not the 41st, sequenceNumber.
        this.sequenceNo = sequenceNo;
        // The seventh argument, read back by getPrintScreenId.
        this.batchNo = batchNo;
        this.cardNumber = cardNumber;
        this.authCode = authCode;
        this.referenceNo = referenceNo;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.terminalId = terminalId;
        this.merchantId = merchantId;
        this.settlementDate = settlementDate;
        this.receiptText = receiptText;
        this.statusCode = statusCode;
        // The 18th argument, which getCount returns. The 32nd, count, goes to getNum.
        this.retryCount = retryCount;
        this.timeoutSeconds = timeoutSeconds;
        this.installments = installments;
        // The 21st argument, which getTaskId returns.
        this.pageNo = pageNo;
        this.signature = signature;
        // The 23rd argument, returned unchanged by getEndTime.
        this.createdAtMillis = createdAtMillis;
        this.cardholderName = cardholderName;
        this.cardholderPhone = cardholderPhone;
        this.cardholderEmail = cardholderEmail;
        this.issuerName = issuerName;
        this.issuerCode = issuerCode;
        this.acquirerCode = acquirerCode;
        this.settlementCurrency = settlementCurrency;
        this.cardBrand = cardBrand;
        // The 32nd argument, which getNum returns, not getCount.
        this.count = count;
        // gl is the 33rd argument. The price (37th) and twogl (42nd) are two more doubles, so a
        // mix-up among the three still compiles.
        this.amount = amount;
        // The 34th argument, which getStatus returns.
        this.exponent = exponent;
        // The caller's list is stored by reference, not copied.
        this.lineItems = lineItems;
        // The 36th argument, which getClickTaskId returns.
        this.lineCount = lineCount;
        this.tipAmount = tipAmount;
        this.memo = memo;
        this.notes = notes;
        this.priority = priority;
        // The 41st argument, which getJfqType returns.
        this.sequenceNumber = sequenceNumber;
        this.feeAmount = feeAmount;
    }

    /**
     * Gets the long description of the task.
     * Returns the acquirerCode field.
     *
     * @return The long description
     */
    private String getLongDescription() { return acquirerCode; }
    /**
     * Sets the fee amount of the task.
     * Updates the feeAmount field.
     *
     * @param val The new fee amount
     */
    private void setFeeAmount(double val) { this.feeAmount = val; }
    /**
     * Sets the priority of the task.
     * Updates the priority field.
     *
     * @param val The new priority value
     */
    private void setPriority(int val) { this.priority = val; }
    /**
     * Sets the created at millis of the task.
     * Updates the createdAtMillis field.
     *
     * @param val The new created at millis value
     */
    private void setCreatedAtMillis(long val) { this.createdAtMillis = val; }
    /**
     * Sets the ID of the task.
     * Updates the id field.
     *
     * @param val The new ID value
     */
    private void setId(String val) { this.id = val; }
    /**
     * Sets the line items of the task.
     * Updates the lineItems field.
     *
     * @param val The new list of line items
     */
    private void setLineItems(List<Label> val) { this.lineItems = val; }
    /**
     * Sets the amount of the task.
     * Updates the amount field.
     *
     * @param val The new amount value
     */
    private void setAmount(double val) { this.amount = val; }
    /**
     * Sets the sequence number of the task.
     * Updates the sequenceNumber field.
     *
     * @param val The new sequence number value
     */
    private void setSequenceNumber(int val) { this.sequenceNumber = val; }
    /**
     * Sets the account number of the task.
     * Updates the accountNumber field.
     *
     * @param v The new account number value
     */
    private void setAccountNumber(String v) { this.accountNumber = v; }
    /**
     * Sets the tip amount of the task.
     * Updates the tipAmount field.
     *
     * @param val The new tip amount value
     */
    private void setTipAmount(double val) { this.tipAmount = val; }
    /**
     * Sets the sequence number of the task.
     * Updates the sequenceNo field.
     *
     * @param val The new sequence number value
     */
    private void setSequenceNo(int val) { this.sequenceNo = val; }
    /**
     * Sets the transaction type of the task.
     * Updates the transactionType field.
     *
     * @param v The new transaction type value
     */
    private void setTransactionType(String v) { this.transactionType = v; }
    /**
     * Sets the batch number of the task.
     * Updates the batchNo field.
     *
     * @param val The new batch number value
     */
    private void setBatchNo(int val) { this.batchNo = val; }
    /**
     * Sets the merchant name of the task.
     * Updates the merchantName field.
     *
     * @param v The new merchant name value
     */
    private void setMerchantName(String v) { this.merchantName = v; }
    /**
     * Sets the status code of the task.
     * Updates the statusCode field.
     *
     * @param val The new status code value
     */
    private void setStatusCode(int val) { this.statusCode = val; }
    /**
     * Sets the merchant category of the task.
     * Updates the merchantCategory field.
     *
     * @param val The new merchant category value
     */
    private void setMerchantCategory(String val) { this.merchantCategory = val; }
    /**
     * Sets the retry count of the task.
     * Updates the retryCount field.
     *
     * @param val The new retry count value
     */
    private void setRetryCount(int val) { this.retryCount = val; }
    /**
     * Sets the card number of the task.
     * Updates the cardNumber field.
     *
     * @param v The new card number value
     */
    private void setCardNumber(String v) { this.cardNumber = v; }
    /**
     * Sets the timeout seconds of the task.
     * Updates the timeoutSeconds field.
     *
     * @param val The new timeout seconds value
     */
    private void setTimeoutSeconds(int val) { this.timeoutSeconds = val; }
    /**
     * Sets the auth code of the task.
     * Updates the authCode field.
     *
     * @param val The new auth code value
     */
    private void setAuthCode(String val) { this.authCode = val; }
    /**
     * Sets the installments of the task.
     * Updates the installments field.
     *
     * @param val The new installments value
     */
    private void setInstallments(int val) { this.installments = val; }
    /**
     * Sets the reference number of the task.
     * Updates the referenceNo field.
     *
     * @param val The new reference number value
     */
    private void setReferenceNo(String val) { this.referenceNo = val; }
    /**
     * Sets the page number of the task.
     * Updates the pageNo field.
     *
     * @param val The new page number value
     */
    private void setPageNo(int val) { this.pageNo = val; }
    /**
     * Sets the response code of the task.
     * Updates the responseCode field.
     *
     * @param val The new response code value
     */
    private void setResponseCode(String val) { this.responseCode = val; }
    /**
     * Sets the count of the task.
     * Updates the count field.
     *
     * @param val The new count value
     */
    private void setCount(int val) { this.count = val; }
    /**
     * Sets the response message of the task.
     * Updates the responseMessage field.
     *
     * @param v The new response message value
     */
    private void setResponseMessage(String v) { this.responseMessage = v; }
    /**
     * Sets the exponent of the task.
     * Updates the exponent field.
     *
     * @param val The new exponent value
     */
    private void setExponent(int val) { this.exponent = val; }
    /**
     * Sets the terminal ID of the task.
     * Updates the terminalId field.
     *
     * @param val The new terminal ID value
     */
    private void setTerminalId(String val) { this.terminalId = val; }
    /**
     * Sets the line count of the task.
     * Updates the lineCount field.
     *
     * @param val The new line count value
     */
    private void setLineCount(int val) { this.lineCount = val; }
    /**
     * Sets the merchant ID of the task.
     * Updates the merchantId field.
     *
     * @param val The new merchant ID value
     */
    private void setMerchantId(String val) { this.merchantId = val; }
    /**
     * Sets the settlement date of the task.
     * Updates the settlementDate field.
     *
     * @param val The new settlement date value
     */
    private void setSettlementDate(String val) { this.settlementDate = val; }
    /**
     * Sets the receipt text of the task.
     * Updates the receiptText field.
     *
     * @param val The new receipt text value
     */
    private void setReceiptText(String val) { this.receiptText = val; }
    /**
     * Sets the signature of the task.
     * Updates the signature field.
     *
     * @param val The new signature value
     */
    private void setSignature(String val) { this.signature = val; }
    /**
     * Sets the cardholder name of the task.
     * Updates the cardholderName field.
     *
     * @param val The new cardholder name value
     */
    private void setCardholderName(String val) { this.cardholderName = val; }
    /**
     * Sets the cardholder phone of the task.
     * Updates the cardholderPhone field.
     *
     * @param val The new cardholder phone value
     */
    private void setCardholderPhone(String val) { this.cardholderPhone = val; }
    /**
     * Sets the cardholder email of the task.
     * Updates the cardholderEmail field.
     *
     * @param val The new cardholder email value
     */
    private void setCardholderEmail(String val) { this.cardholderEmail = val; }
    /**
     * Sets the issuer name of the task.
     * Updates the issuerName field.
     *
     * @param val The new issuer name value
     */
    private void setIssuerName(String val) { this.issuerName = val; }
    /**
     * Sets the issuer code of the task.
     * Updates the issuerCode field.
     *
     * @param val The new issuer code value
     */
    private void setIssuerCode(String val) { this.issuerCode = val; }
    /**
     * Sets the acquirer code of the task.
     * Updates the acquirerCode field.
     *
     * @param val The new acquirer code value
     */
    private void setAcquirerCode(String val) { this.acquirerCode = val; }
    /**
     * Sets the settlement currency of the task.
     * Updates the settlementCurrency field.
     *
     * @param val The new settlement currency value
     */
    private void setSettlementCurrency(String val) { this.settlementCurrency = val; }
    /**
     * Sets the card brand of the task.
     * Updates the cardBrand field.
     *
     * @param val The new card brand value
     */
    private void setCardBrand(String val) { this.cardBrand = val; }
    /**
     * Sets the memo of the task.
     * Updates the memo field.
     *
     * @param val The new memo value
     */
    private void setMemo(String val) { this.memo = val; }
    /**
     * Sets the notes of the task.
     * Updates the notes field.
     *
     * @param val The new notes value
     */
    private void setNotes(String val) { this.notes = val; }

    /**
     * Gets the app name of the task.
     * Returns the cardholderName field.
     *
     * @return The app name
     */
    public final String getAppName() { return cardholderName; }
    /**
     * Gets the app package name of the task.
     * Returns the cardholderPhone field.
     *
     * @return The app package name
     */
    public final String getAppPackage() { return cardholderPhone; }
    /**
     * Gets the app file size of the task.
     * Returns the cardholderEmail field.
     *
     * @return The app file size
     */
    public final String getAppFileSize() { return cardholderEmail; }
    /**
     * Gets the download URL of the task.
     * Returns the issuerName field.
     *
     * @return The download URL
     */
    public final String getDownloadUrl() { return issuerName; }
    /**
     * Gets the icon URL of the task.
     * Returns the issuerCode field.
     *
     * @return The icon URL
     */
    public final String getIconUrl() { return issuerCode; }
    /**
     * Gets the text ID of the task.
     * Returns the settlementCurrency field.
     *
     * @return The text ID
     */
    public final String getTextId() { return settlementCurrency; }
    /**
     * Gets the article name of the task.
     * Returns the cardBrand field.
     *
     * @return The article name
     */
    public final String getTxtName() { return cardBrand; }
    /**
     * Gets the num of the task.
     * Returns the count field.
     *
     * @return The num
     */
    public final int getNum() { return count; }
    /**
     * Gets the gl of the task.
     * Returns the amount field.
     *
     * @return The gl
     */
    public final double getGl() { return amount; }
    /**
     * Gets the status of the task.
     * Returns the exponent field.
     *
     * @return The status
     */
    public final int getStatus() { return exponent; }
    /**
     * Gets the ad plans of the task.
     * Returns the lineItems field.
     *
     * @return The ad plans
     */
    public final List<Label> getTasks() { return lineItems; }
    /**
     * Gets the click task ID of the task.
     * Returns the lineCount field.
     *
     * @return The click task ID
     */
    public final int getClickTaskId() { return lineCount; }
    /**
     * Gets the price of the task.
     * Returns the tipAmount field.
     *
     * @return The price
     */
    public final double getPrice() { return tipAmount; }
    /**
     * Gets the title of the task.
     * Returns the memo field.
     *
     * @return The title
     */
    public final String getTitle() { return memo; }
    /**
     * Gets the description of the task.
     * Returns the notes field.
     *
     * @return The description
     */
    public final String getDescription() { return notes; }
    /**
     * Gets the twogl of the task.
     * Returns the feeAmount field.
     *
     * @return The twogl
     */
    public final double getTwoGl() { return feeAmount; }
    /**
     * Gets the priority of the task.
     * Returns the priority field.
     *
     * @return The priority integer value
     */
    public final int getPriority() { return priority; }
    /**
     * Gets the task type (jfq_type) of the task.
     * Returns the sequenceNumber field.
     *
     * @return The task type (jfq_type)
     */
    public final int getJfqType() { return sequenceNumber; }

    /**
     * Gets the image URL of the task.
     * Returns the id field.
     *
     * @return The image URL
     */
    public final String getImg() { return id; }
    /**
     * Gets the first sample image URL of the task.
     * Returns the accountNumber field.
     *
     * @return The first sample image URL
     */
    public final String getImg1() { return accountNumber; }
    /**
     * Gets the second sample image URL of the task.
     * Returns the transactionType field.
     *
     * @return The second sample image URL
     */
    public final String getImg2() { return transactionType; }
    /**
     * Gets the third sample image URL of the task.
     * Returns the merchantName field.
     *
     * @return The third sample image URL
     */
    public final String getImg3() { return merchantName; }
    /**
     * Gets the task URL of the task.
     * Returns the merchantCategory field.
     *
     * @return The task URL
     */
    public final String getTaskUrl() { return merchantCategory; }
    /**
     * Gets the file size of the task.
     * Returns the sequenceNo field.
     *
     * @return The file size
     */
    public final int getFileSize() { return sequenceNo; }
    /**
     * Gets the screenshot task ID of the task.
     * Returns the batchNo field.
     *
     * @return The screenshot task ID
     */
    public final int getPrintScreenId() { return batchNo; }
    /**
     * Gets the third reserve field name of the task.
     * Returns the cardNumber field.
     *
     * @return The third reserve field name
     */
    public final String getReserve3() { return cardNumber; }
    /**
     * Gets the second reserve field name of the task.
     * Returns the authCode field.
     *
     * @return The second reserve field name
     */
    public final String getReserve2() { return authCode; }
    /**
     * Gets the first reserve field name of the task.
     * Returns the referenceNo field.
     *
     * @return The first reserve field name
     */
    public final String getReserve1() { return referenceNo; }
    /**
     * Gets the name of the task.
     * Returns the responseCode field.
     *
     * @return The name
     */
    public final String getName() { return responseCode; }
    /**
     * Gets the ad plan ID of the task.
     * Returns the responseMessage field.
     *
     * @return The ad plan ID
     */
    public final String getAdPlanId() { return responseMessage; }
    /**
     * Gets the reward currency of the task.
     * Returns the terminalId field.
     *
     * @return The reward currency
     */
    public final String getCurrency() { return terminalId; }
    /**
     * Gets the short description of the task.
     * Returns the merchantId field.
     *
     * @return The short description
     */
    public final String getShortDescription() { return merchantId; }
    /**
     * Gets the app ID of the task.
     * Returns the settlementDate field.
     *
     * @return The app ID
     */
    public final String getAppId() { return settlementDate; }
    /**
     * Gets the ad ID of the task.
     * Returns the receiptText field.
     *
     * @return The ad ID
     */
    public final String getAdId() { return receiptText; }
    /**
     * Gets the islq flag of the task.
     * Returns the statusCode field.
     *
     * @return The islq flag
     */
    public final int getIslq() { return statusCode; }
    /**
     * Gets the count of the task.
     * Returns the retryCount field.
     *
     * @return The count
     */
    public final int getCount() { return retryCount; }
    /**
     * Gets the remaining count of the task.
     * Returns the timeoutSeconds field.
     *
     * @return The remaining count
     */
    public final int getRemaining() { return timeoutSeconds; }
    /**
     * Gets the type of the task.
     * Returns the installments field.
     *
     * @return The type
     */
    public final int getType() { return installments; }
    /**
     * Gets the task ID of the task.
     * Returns the pageNo field.
     *
     * @return The task ID
     */
    public final int getTaskId() { return pageNo; }
    /**
     * Gets the URL of the task.
     * Returns the signature field.
     *
     * @return The URL
     */
    public final String getUrl() { return signature; }
    /**
     * Gets the end time in milliseconds of the task.
     * Returns the createdAtMillis field.
     *
     * @return The end time in milliseconds
     */
    public final long getEndTime() { return createdAtMillis; }
}
