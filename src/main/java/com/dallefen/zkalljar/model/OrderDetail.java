package com.dallefen.zkalljar.model;

/**
 * Order amounts such as discount, tax and shipping are ints, so any fractional value must already
 * be scaled by the caller.
 */
public final class OrderDetail {
    private String orderNo;
    private String customerName;
    private String customerPhone;
    private String shippingAddress;
    private String city;
    /**
     * Quantity has no bounds check; zero or negative values are kept unchanged.
     */
    private int quantity;
    /**
     * Status and priority are raw int codes whose meanings are not defined in this class.
     */
    private int status;
    private int priority;
    private String note;
    private String trackingCode;
    private String carrier;
    private String paymentMethod;
    private String couponCode;
    private String currency;
    /**
     * The creation time is held both as text here and as a long timestamp below; nothing keeps the
     * two in step.
     */
    private String createdAt;
    private String region;
    private String email;
    /**
     * Weight, item count, discount, tax and shipping accept any int, including negative values.
     */
    private int weight;
    private int itemCount;
    private int discount;
    private int tax;
    private int shipping;
    private String remark;
    /**
     * The timestamp is a long, so values beyond the int range are kept without truncation.
     */
    private long timestamp;

    /**
     * Constructs a new OrderDetail instance.
     * Private constructor that initializes all fields of the OrderDetail.
     *
     * @param orderNo Order number
     * @param customerName Customer name
     * @param customerPhone Customer phone number
     * @param shippingAddress Shipping address
     * @param city City name
     * @param quantity Quantity of items
     * @param status Order status code
     * @param priority Priority level
     * @param note Order notes
     * @param trackingCode Tracking code
     * @param carrier Shipping carrier name
     * @param paymentMethod Payment method used
     * @param couponCode Coupon code applied
     * @param currency Currency code
     * @param createdAt Creation time
     * @param region Region
     * @param email Customer email address
     * @param weight Weight
     * @param itemCount Number of items
     * @param discount Discount amount
     * @param tax Tax amount
     * @param shipping Shipping cost
     * @param remark Remarks or comments
     * @param timestamp Timestamp
     */
    private OrderDetail(String orderNo, String customerName, String customerPhone, String shippingAddress,
                        String city, int quantity, int status, int priority, String note, String trackingCode,
                        String carrier, String paymentMethod, String couponCode, String currency, String createdAt,
                        String region, String email, int weight, int itemCount, int discount, int tax, int shipping,
                        String remark, long timestamp) {
        // Every argument is stored as given; none is trimmed, validated or defaulted.
        this.orderNo = orderNo;
        this.customerName = customerName;
        this.customerPhone = customerPhone;
        this.shippingAddress = shippingAddress;
        this.city = city;
        this.quantity = quantity;
        this.status = status;
        this.priority = priority;
        this.note = note;
        this.trackingCode = trackingCode;
        this.carrier = carrier;
        this.paymentMethod = paymentMethod;
        this.couponCode = couponCode;
        this.currency = currency;
        this.createdAt = createdAt;
        this.region = region;
        this.email = email;
        this.weight = weight;
        this.itemCount = itemCount;
        this.discount = discount;
        this.tax = tax;
        this.shipping = shipping;
        this.remark = remark;
        this.timestamp = timestamp;
    }

    /**
     * Sets the weight of the order.
     * Updates the weight field.
     *
     * @param val The new weight value
     */
    private void setWeight(int val) { this.weight = val; }
    /**
     * Sets the timestamp of the order.
     * Updates the timestamp field.
     *
     * @param val The new timestamp value
     */
    private void setTimestamp(long val) { this.timestamp = val; }
    /**
     * Changing the order number does not touch any other field, so related values such as the
     * tracking code are not updated.
     */
    private void setOrderNo(String v) { this.orderNo = v; }
    /**
     * Sets the item count of the order.
     * Updates the itemCount field.
     *
     * @param val The new item count value
     */
    private void setItemCount(int val) { this.itemCount = val; }
    /**
     * Sets the remark of the order.
     * Updates the remark field.
     *
     * @param val The new remark value
     */
    private void setRemark(String val) { this.remark = val; }
    /**
     * Sets the discount of the order.
     * Updates the discount field.
     *
     * @param val The new discount value
     */
    private void setDiscount(int val) { this.discount = val; }
    /**
     * Sets the region of the order.
     * Updates the region field.
     *
     * @param val The new region value
     */
    private void setRegion(String val) { this.region = val; }
    /**
     * Sets the tax of the order.
     * Updates the tax field.
     *
     * @param val The new tax value
     */
    private void setTax(int val) { this.tax = val; }
    /**
     * Email is replaced as given, with no format check.
     */
    private void setEmail(String v) { this.email = v; }
    /**
     * Shipping is set on its own, so any total derived from discount, tax and shipping must be
     * recalculated by the caller.
     */
    private void setShipping(int val) { this.shipping = val; }
    /**
     * Sets the created at of the order.
     * Updates the createdAt field.
     *
     * @param val The new created at value
     */
    private void setCreatedAt(String val) { this.createdAt = val; }
    /**
     * Gets the timestamp of the order.
     * Returns the timestamp field.
     *
     * @return The timestamp value
     */
    private long getTimestamp() { return timestamp; }
    /**
     * Sets the quantity of the order.
     * Updates the quantity field.
     *
     * @param val The new quantity value
     */
    private void setQuantity(int val) { this.quantity = val; }
    /**
     * The currency code is free text; discount and the other int amounts carry no currency of
     * their own.
     */
    private void setCurrency(String v) { this.currency = v; }
    /**
     * Gets the remark of the order.
     * Returns the remark field.
     *
     * @return The remark value
     */
    private String getRemark() { return remark; }
    /**
     * Sets the status of the order.
     * Updates the status field.
     *
     * @param val The new status value
     */
    private void setStatus(int val) { this.status = val; }
    /**
     * The customer name, phone and address setters overwrite fields independently, with no
     * cross-checks.
     */
    private void setCustomerName(String v) { this.customerName = v; }
    /**
     * Gets the weight of the order.
     * Returns the weight field.
     *
     * @return The weight value
     */
    private int getWeight() { return weight; }
    /**
     * Sets the priority of the order.
     * Updates the priority field.
     *
     * @param val The new priority value
     */
    private void setPriority(int val) { this.priority = val; }
    /**
     * The phone number is stored as text, so leading zeros and symbols are preserved.
     */
    private void setCustomerPhone(String v) { this.customerPhone = v; }
    /**
     * Gets the item count of the order.
     * Returns the itemCount field.
     *
     * @return The item count value
     */
    private int getItemCount() { return itemCount; }
    /**
     * Address and city are separate fields, and changing one leaves the other unchanged.
     */
    private void setShippingAddress(String v) { this.shippingAddress = v; }
    /**
     * Gets the tax of the order.
     * Returns the tax field.
     *
     * @return The tax value
     */
    private int getTax() { return tax; }
    /**
     * The city is replaced as given, including null.
     */
    private void setCity(String v) { this.city = v; }
    /**
     * Gets the shipping of the order.
     * Returns the shipping field.
     *
     * @return The shipping value
     */
    private int getShipping() { return shipping; }
    /**
     * Sets the note of the order.
     * Updates the note field.
     *
     * @param val The new note value
     */
    private void setNote(String val) { this.note = val; }
    /**
     * Gets the region of the order.
     * Returns the region field.
     *
     * @return The region value
     */
    private String getRegion() { return region; }
    /**
     * Sets the tracking code of the order.
     * Updates the trackingCode field.
     *
     * @param val The new tracking code value
     */
    private void setTrackingCode(String val) { this.trackingCode = val; }
    /**
     * This returns the stored email directly, which may be null.
     */
    private String getEmail() { return email; }
    /**
     * Sets the carrier of the order.
     * Updates the carrier field.
     *
     * @param val The new carrier value
     */
    private void setCarrier(String val) { this.carrier = val; }
    /**
     * Gets the created at of the order.
     * Returns the createdAt field.
     *
     * @return The created at value
     */
    private String getCreatedAt() { return createdAt; }
    /**
     * The payment method is free text with no fixed set of allowed values here.
     */
    private void setPaymentMethod(String v) { this.paymentMethod = v; }
    /**
     * The customer name, phone and address getters are private, so only this class reads them.
     */
    private String getCustomerName() { return customerName; }
    /**
     * Sets the coupon code of the order.
     * Updates the couponCode field.
     *
     * @param val The new coupon code value
     */
    private void setCouponCode(String val) { this.couponCode = val; }
    /**
     * The phone number is returned exactly as stored.
     */
    private String getCustomerPhone() { return customerPhone; }
    /**
     * The address is returned without formatting.
     */
    private String getShippingAddress() { return shippingAddress; }
    /**
     * Gets the city of the order.
     * Returns the city field.
     *
     * @return The city value
     */
    private String getCity() { return city; }
    /**
     * Gets the quantity of the order.
     * Returns the quantity field.
     *
     * @return The quantity value
     */
    private int getQuantity() { return quantity; }
    /**
     * Gets the priority of the order.
     * Returns the priority field.
     *
     * @return The priority value
     */
    private int getPriority() { return priority; }
    /**
     * Gets the note of the order.
     * Returns the note field.
     *
     * @return The note value
     */
    private String getNote() { return note; }
    /**
     * Gets the tracking code of the order.
     * Returns the trackingCode field.
     *
     * @return The tracking code value
     */
    private String getTrackingCode() { return trackingCode; }
    /**
     * Gets the carrier of the order.
     * Returns the carrier field.
     *
     * @return The carrier value
     */
    private String getCarrier() { return carrier; }
    /**
     * The coupon code is returned as stored and is unrelated to the discount amount.
     */
    private String getCouponCode() { return couponCode; }

    /**
     * Only order number, discount, currency, status and payment method are readable from outside
     * this class.
     */
    public final String getOrderNo() { return orderNo; }
    /**
     * The discount is in the same integer units the caller used when building the order.
     */
    public final int getDiscount() { return discount; }
    /**
     * The currency is returned as free text, exactly as it was set.
     */
    public final String getCurrency() { return currency; }
    /**
     * The status code is returned raw; no mapping to a name happens here.
     */
    public final int getStatus() { return status; }
    /**
     * The payment method is returned unchanged.
     */
    public final String getPaymentMethod() { return paymentMethod; }
}
