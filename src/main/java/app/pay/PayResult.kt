package app.pay

/**
 * Enumerates the four outcomes a payment attempt can report.
 */
enum class PayResult {
    PAY_SUCCESS,
    PAY_CANCEL,
    PAY_UNK,
    RUN_FAIL,
}
