package com.dallefen.zkalljar.model;

import java.io.Serializable;
import java.util.List;

/**
 * This is Serializable, so every field here, including card and cardholder data, is written out
 * with the object.
 */
public final class Transaction implements Serializable {
    private String id;
    private String accountNumber;
    private String transactionType;
    private String merchantName;
    private String merchantCategory;
    /**
     * sequenceNo and sequenceNumber are separate fields with separate accessors, and nothing keeps
     * them equal.
     */
    private int sequenceNo;
    private int batchNo;
    /**
     * The card number is stored as full text; no masking happens in this class.
     */
    private String cardNumber;
    private String authCode;
    private String referenceNo;
    private String responseCode;
    private String responseMessage;
    private String terminalId;
    private String merchantId;
    private String settlementDate;
    private String receiptText;
    /**
     * Status, retry, timeout, installment and page ints accept any value, including negatives.
     */
    private int statusCode;
    private int retryCount;
    private int timeoutSeconds;
    private int installments;
    private int pageNo;
    private String signature;
    /**
     * The creation time is a long count of milliseconds, so it does not overflow the way an int
     * would.
     */
    private long createdAtMillis;

    private String cardholderName;
    private String cardholderPhone;
    private String cardholderEmail;
    private String issuerName;
    private String issuerCode;
    private String acquirerCode;
    private String settlementCurrency;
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
     * The exponent is stored beside the amount, but this class never applies it to the amount.
     */
    private int exponent;
    /**
     * For Serializable to succeed, every Label in this list must itself be serializable when
     * written.
     */
    private List<Label> lineItems;
    private int lineCount;
    /**
     * The tip is kept apart from amount; no total is computed here.
     */
    private double tipAmount;

    private String memo;
    private String notes;
    private int priority;
    private int sequenceNumber;
    /**
     * The fee is a double, held separately from amount and tip.
     */
    private double feeAmount;

    /**
     * Constructs a new Transaction instance.
     * Public constructor that initializes all fields of the Transaction.
     *
     * @param id Transaction ID
     * @param accountNumber Account number
     * @param transactionType Transaction type
     * @param merchantName Merchant name
     * @param merchantCategory Merchant category
     * @param sequenceNo Sequence number
     * @param batchNo Batch number
     * @param cardNumber Card number
     * @param authCode Authorization code
     * @param referenceNo Reference number
     * @param responseCode Response code
     * @param responseMessage Response message
     * @param terminalId Terminal ID
     * @param merchantId Merchant ID
     * @param settlementDate Settlement date
     * @param receiptText Receipt text
     * @param statusCode Status code
     * @param retryCount Retry count
     * @param timeoutSeconds Timeout in seconds
     * @param installments Number of installments
     * @param pageNo Page number
     * @param signature Signature
     * @param createdAtMillis Creation timestamp in milliseconds
     * @param cardholderName Cardholder name
     * @param cardholderPhone Cardholder phone number
     * @param cardholderEmail Cardholder email address
     * @param issuerName Issuer name
     * @param issuerCode Issuer code
     * @param acquirerCode Acquirer code
     * @param settlementCurrency Settlement currency code
     * @param cardBrand Card brand
     * @param count Item count
     * @param amount Transaction amount
     * @param exponent Amount exponent
     * @param lineItems List of line items
     * @param lineCount Number of line items
     * @param tipAmount Tip amount
     * @param memo Memo text
     * @param notes Notes text
     * @param priority Priority level
     * @param sequenceNumber Sequence number
     * @param feeAmount Fee amount
     */
    public Transaction(String id, String accountNumber, String transactionType, String merchantName, String merchantCategory,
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
        this.sequenceNo = sequenceNo;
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
        this.retryCount = retryCount;
        this.timeoutSeconds = timeoutSeconds;
        this.installments = installments;
        this.pageNo = pageNo;
        this.signature = signature;
        this.createdAtMillis = createdAtMillis;
        this.cardholderName = cardholderName;
        this.cardholderPhone = cardholderPhone;
        this.cardholderEmail = cardholderEmail;
        this.issuerName = issuerName;
        this.issuerCode = issuerCode;
        this.acquirerCode = acquirerCode;
        this.settlementCurrency = settlementCurrency;
        this.cardBrand = cardBrand;
        this.count = count;
        this.amount = amount;
        this.exponent = exponent;
        // The caller's list is stored by reference, not copied.
        this.lineItems = lineItems;
        this.lineCount = lineCount;
        this.tipAmount = tipAmount;
        this.memo = memo;
        this.notes = notes;
        this.priority = priority;
        this.sequenceNumber = sequenceNumber;
        this.feeAmount = feeAmount;
    }

    /**
     * Gets the acquirer code of the transaction.
     * Returns the acquirerCode field.
     *
     * @return The acquirer code string
     */
    private String getAcquirerCode() { return acquirerCode; }
    /**
     * Sets the fee amount of the transaction.
     * Updates the feeAmount field.
     *
     * @param val The new fee amount
     */
    private void setFeeAmount(double val) { this.feeAmount = val; }
    /**
     * Sets the priority of the transaction.
     * Updates the priority field.
     *
     * @param val The new priority value
     */
    private void setPriority(int val) { this.priority = val; }
    /**
     * Sets the created at millis of the transaction.
     * Updates the createdAtMillis field.
     *
     * @param val The new created at millis value
     */
    private void setCreatedAtMillis(long val) { this.createdAtMillis = val; }
    /**
     * Sets the ID of the transaction.
     * Updates the id field.
     *
     * @param val The new ID value
     */
    private void setId(String val) { this.id = val; }
    /**
     * Sets the line items of the transaction.
     * Updates the lineItems field.
     *
     * @param val The new list of line items
     */
    private void setLineItems(List<Label> val) { this.lineItems = val; }
    /**
     * Sets the amount of the transaction.
     * Updates the amount field.
     *
     * @param val The new amount value
     */
    private void setAmount(double val) { this.amount = val; }
    /**
     * Sets the sequence number of the transaction.
     * Updates the sequenceNumber field.
     *
     * @param val The new sequence number value
     */
    private void setSequenceNumber(int val) { this.sequenceNumber = val; }
    /**
     * Sets the account number of the transaction.
     * Updates the accountNumber field.
     *
     * @param v The new account number value
     */
    private void setAccountNumber(String v) { this.accountNumber = v; }
    /**
     * Sets the tip amount of the transaction.
     * Updates the tipAmount field.
     *
     * @param val The new tip amount value
     */
    private void setTipAmount(double val) { this.tipAmount = val; }
    /**
     * Sets the sequence number of the transaction.
     * Updates the sequenceNo field.
     *
     * @param val The new sequence number value
     */
    private void setSequenceNo(int val) { this.sequenceNo = val; }
    /**
     * Sets the transaction type of the transaction.
     * Updates the transactionType field.
     *
     * @param v The new transaction type value
     */
    private void setTransactionType(String v) { this.transactionType = v; }
    /**
     * Sets the batch number of the transaction.
     * Updates the batchNo field.
     *
     * @param val The new batch number value
     */
    private void setBatchNo(int val) { this.batchNo = val; }
    /**
     * Sets the merchant name of the transaction.
     * Updates the merchantName field.
     *
     * @param v The new merchant name value
     */
    private void setMerchantName(String v) { this.merchantName = v; }
    /**
     * Sets the status code of the transaction.
     * Updates the statusCode field.
     *
     * @param val The new status code value
     */
    private void setStatusCode(int val) { this.statusCode = val; }
    /**
     * Sets the merchant category of the transaction.
     * Updates the merchantCategory field.
     *
     * @param val The new merchant category value
     */
    private void setMerchantCategory(String val) { this.merchantCategory = val; }
    /**
     * Sets the retry count of the transaction.
     * Updates the retryCount field.
     *
     * @param val The new retry count value
     */
    private void setRetryCount(int val) { this.retryCount = val; }
    /**
     * Sets the card number of the transaction.
     * Updates the cardNumber field.
     *
     * @param v The new card number value
     */
    private void setCardNumber(String v) { this.cardNumber = v; }
    /**
     * Sets the timeout seconds of the transaction.
     * Updates the timeoutSeconds field.
     *
     * @param val The new timeout seconds value
     */
    private void setTimeoutSeconds(int val) { this.timeoutSeconds = val; }
    /**
     * Sets the auth code of the transaction.
     * Updates the authCode field.
     *
     * @param val The new auth code value
     */
    private void setAuthCode(String val) { this.authCode = val; }
    /**
     * Sets the installments of the transaction.
     * Updates the installments field.
     *
     * @param val The new installments value
     */
    private void setInstallments(int val) { this.installments = val; }
    /**
     * Sets the reference number of the transaction.
     * Updates the referenceNo field.
     *
     * @param val The new reference number value
     */
    private void setReferenceNo(String val) { this.referenceNo = val; }
    /**
     * Sets the page number of the transaction.
     * Updates the pageNo field.
     *
     * @param val The new page number value
     */
    private void setPageNo(int val) { this.pageNo = val; }
    /**
     * Sets the response code of the transaction.
     * Updates the responseCode field.
     *
     * @param val The new response code value
     */
    private void setResponseCode(String val) { this.responseCode = val; }
    /**
     * Sets the count of the transaction.
     * Updates the count field.
     *
     * @param val The new count value
     */
    private void setCount(int val) { this.count = val; }
    /**
     * Sets the response message of the transaction.
     * Updates the responseMessage field.
     *
     * @param v The new response message value
     */
    private void setResponseMessage(String v) { this.responseMessage = v; }
    /**
     * Sets the exponent of the transaction.
     * Updates the exponent field.
     *
     * @param val The new exponent value
     */
    private void setExponent(int val) { this.exponent = val; }
    /**
     * Sets the terminal ID of the transaction.
     * Updates the terminalId field.
     *
     * @param val The new terminal ID value
     */
    private void setTerminalId(String val) { this.terminalId = val; }
    /**
     * Sets the line count of the transaction.
     * Updates the lineCount field.
     *
     * @param val The new line count value
     */
    private void setLineCount(int val) { this.lineCount = val; }
    /**
     * Sets the merchant ID of the transaction.
     * Updates the merchantId field.
     *
     * @param val The new merchant ID value
     */
    private void setMerchantId(String val) { this.merchantId = val; }
    /**
     * Sets the settlement date of the transaction.
     * Updates the settlementDate field.
     *
     * @param val The new settlement date value
     */
    private void setSettlementDate(String val) { this.settlementDate = val; }
    /**
     * Sets the receipt text of the transaction.
     * Updates the receiptText field.
     *
     * @param val The new receipt text value
     */
    private void setReceiptText(String val) { this.receiptText = val; }
    /**
     * Sets the signature of the transaction.
     * Updates the signature field.
     *
     * @param val The new signature value
     */
    private void setSignature(String val) { this.signature = val; }
    /**
     * Sets the cardholder name of the transaction.
     * Updates the cardholderName field.
     *
     * @param val The new cardholder name value
     */
    private void setCardholderName(String val) { this.cardholderName = val; }
    /**
     * Sets the cardholder phone of the transaction.
     * Updates the cardholderPhone field.
     *
     * @param val The new cardholder phone value
     */
    private void setCardholderPhone(String val) { this.cardholderPhone = val; }
    /**
     * Sets the cardholder email of the transaction.
     * Updates the cardholderEmail field.
     *
     * @param val The new cardholder email value
     */
    private void setCardholderEmail(String val) { this.cardholderEmail = val; }
    /**
     * Sets the issuer name of the transaction.
     * Updates the issuerName field.
     *
     * @param val The new issuer name value
     */
    private void setIssuerName(String val) { this.issuerName = val; }
    /**
     * Sets the issuer code of the transaction.
     * Updates the issuerCode field.
     *
     * @param val The new issuer code value
     */
    private void setIssuerCode(String val) { this.issuerCode = val; }
    /**
     * Sets the acquirer code of the transaction.
     * Updates the acquirerCode field.
     *
     * @param val The new acquirer code value
     */
    private void setAcquirerCode(String val) { this.acquirerCode = val; }
    /**
     * Sets the settlement currency of the transaction.
     * Updates the settlementCurrency field.
     *
     * @param val The new settlement currency value
     */
    private void setSettlementCurrency(String val) { this.settlementCurrency = val; }
    /**
     * Sets the card brand of the transaction.
     * Updates the cardBrand field.
     *
     * @param val The new card brand value
     */
    private void setCardBrand(String val) { this.cardBrand = val; }
    /**
     * Sets the memo of the transaction.
     * Updates the memo field.
     *
     * @param val The new memo value
     */
    private void setMemo(String val) { this.memo = val; }
    /**
     * Sets the notes of the transaction.
     * Updates the notes field.
     *
     * @param val The new notes value
     */
    private void setNotes(String val) { this.notes = val; }

    /**
     * Gets the cardholder name of the transaction.
     * Returns the cardholderName field.
     *
     * @return The cardholder name string value
     */
    public final String getCardholderName() { return cardholderName; }
    /**
     * Gets the cardholder phone of the transaction.
     * Returns the cardholderPhone field.
     *
     * @return The cardholder phone string value
     */
    public final String getCardholderPhone() { return cardholderPhone; }
    /**
     * Gets the cardholder email of the transaction.
     * Returns the cardholderEmail field.
     *
     * @return The cardholder email string value
     */
    public final String getCardholderEmail() { return cardholderEmail; }
    /**
     * Gets the issuer name of the transaction.
     * Returns the issuerName field.
     *
     * @return The issuer name string value
     */
    public final String getIssuerName() { return issuerName; }
    /**
     * Gets the issuer code of the transaction.
     * Returns the issuerCode field.
     *
     * @return The issuer code string value
     */
    public final String getIssuerCode() { return issuerCode; }
    /**
     * Gets the settlement currency of the transaction.
     * Returns the settlementCurrency field.
     *
     * @return The settlement currency string value
     */
    public final String getSettlementCurrency() { return settlementCurrency; }
    /**
     * Gets the card brand of the transaction.
     * Returns the cardBrand field.
     *
     * @return The card brand string value
     */
    public final String getCardBrand() { return cardBrand; }
    /**
     * Gets the count of the transaction.
     * Returns the count field.
     *
     * @return The count integer value
     */
    public final int getCount() { return count; }
    /**
     * Gets the amount of the transaction.
     * Returns the amount field.
     *
     * @return The amount double value
     */
    public final double getAmount() { return amount; }
    /**
     * Gets the exponent of the transaction.
     * Returns the exponent field.
     *
     * @return The exponent integer value
     */
    public final int getExponent() { return exponent; }
    /**
     * Gets the line items of the transaction.
     * Returns the lineItems field.
     *
     * @return The list of line items
     */
    public final List<Label> getLineItems() { return lineItems; }
    /**
     * Gets the line count of the transaction.
     * Returns the lineCount field.
     *
     * @return The line count integer value
     */
    public final int getLineCount() { return lineCount; }
    /**
     * Gets the tip amount of the transaction.
     * Returns the tipAmount field.
     *
     * @return The tip amount double value
     */
    public final double getTipAmount() { return tipAmount; }
    /**
     * Gets the memo of the transaction.
     * Returns the memo field.
     *
     * @return The memo string value
     */
    public final String getMemo() { return memo; }
    /**
     * Gets the notes of the transaction.
     * Returns the notes field.
     *
     * @return The notes string value
     */
    public final String getNotes() { return notes; }
    /**
     * Gets the fee amount of the transaction.
     * Returns the feeAmount field.
     *
     * @return The fee amount double value
     */
    public final double getFeeAmount() { return feeAmount; }
    /**
     * Gets the priority of the transaction.
     * Returns the priority field.
     *
     * @return The priority integer value
     */
    public final int getPriority() { return priority; }
    /**
     * Gets the sequence number of the transaction.
     * Returns the sequenceNumber field.
     *
     * @return The sequence number integer value
     */
    public final int getSequenceNumber() { return sequenceNumber; }

    /**
     * Gets the ID of the transaction.
     * Returns the id field.
     *
     * @return The ID string value
     */
    public final String getId() { return id; }
    /**
     * Gets the account number of the transaction.
     * Returns the accountNumber field.
     *
     * @return The account number string value
     */
    public final String getAccountNumber() { return accountNumber; }
    /**
     * Gets the transaction type of the transaction.
     * Returns the transactionType field.
     *
     * @return The transaction type string value
     */
    public final String getTransactionType() { return transactionType; }
    /**
     * Gets the merchant name of the transaction.
     * Returns the merchantName field.
     *
     * @return The merchant name string value
     */
    public final String getMerchantName() { return merchantName; }
    /**
     * Gets the merchant category of the transaction.
     * Returns the merchantCategory field.
     *
     * @return The merchant category string value
     */
    public final String getMerchantCategory() { return merchantCategory; }
    /**
     * Gets the sequence number of the transaction.
     * Returns the sequenceNo field.
     *
     * @return The sequence number integer value
     */
    public final int getSequenceNo() { return sequenceNo; }
    /**
     * Gets the batch number of the transaction.
     * Returns the batchNo field.
     *
     * @return The batch number integer value
     */
    public final int getBatchNo() { return batchNo; }
    /**
     * Gets the card number of the transaction.
     * Returns the cardNumber field.
     *
     * @return The card number string value
     */
    public final String getCardNumber() { return cardNumber; }
    /**
     * Gets the auth code of the transaction.
     * Returns the authCode field.
     *
     * @return The auth code string value
     */
    public final String getAuthCode() { return authCode; }
    /**
     * Gets the reference number of the transaction.
     * Returns the referenceNo field.
     *
     * @return The reference number string value
     */
    public final String getReferenceNo() { return referenceNo; }
    /**
     * Gets the response code of the transaction.
     * Returns the responseCode field.
     *
     * @return The response code string value
     */
    public final String getResponseCode() { return responseCode; }
    /**
     * Gets the response message of the transaction.
     * Returns the responseMessage field.
     *
     * @return The response message string value
     */
    public final String getResponseMessage() { return responseMessage; }
    /**
     * Gets the terminal ID of the transaction.
     * Returns the terminalId field.
     *
     * @return The terminal ID string value
     */
    public final String getTerminalId() { return terminalId; }
    /**
     * Gets the merchant ID of the transaction.
     * Returns the merchantId field.
     *
     * @return The merchant ID string value
     */
    public final String getMerchantId() { return merchantId; }
    /**
     * Gets the settlement date of the transaction.
     * Returns the settlementDate field.
     *
     * @return The settlement date string value
     */
    public final String getSettlementDate() { return settlementDate; }
    /**
     * Gets the receipt text of the transaction.
     * Returns the receiptText field.
     *
     * @return The receipt text string value
     */
    public final String getReceiptText() { return receiptText; }
    /**
     * Gets the status code of the transaction.
     * Returns the statusCode field.
     *
     * @return The status code integer value
     */
    public final int getStatusCode() { return statusCode; }
    /**
     * Gets the retry count of the transaction.
     * Returns the retryCount field.
     *
     * @return The retry count integer value
     */
    public final int getRetryCount() { return retryCount; }
    /**
     * Gets the timeout seconds of the transaction.
     * Returns the timeoutSeconds field.
     *
     * @return The timeout seconds integer value
     */
    public final int getTimeoutSeconds() { return timeoutSeconds; }
    /**
     * Gets the installments of the transaction.
     * Returns the installments field.
     *
     * @return The installments integer value
     */
    public final int getInstallments() { return installments; }
    /**
     * Gets the page number of the transaction.
     * Returns the pageNo field.
     *
     * @return The page number integer value
     */
    public final int getPageNo() { return pageNo; }
    /**
     * Gets the signature of the transaction.
     * Returns the signature field.
     *
     * @return The signature string value
     */
    public final String getSignature() { return signature; }
    /**
     * Gets the created at millis of the transaction.
     * Returns the createdAtMillis field.
     *
     * @return The created at millis long value
     */
    public final long getCreatedAtMillis() { return createdAtMillis; }
}
