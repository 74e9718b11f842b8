/*
 * A description and amount pair with value equality and hashing over both fields.
 */
package mimero

import java.math.BigDecimal

public class Transaction(
  public val description: String,
  public val amount: BigDecimal,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Transaction) return false

    if (description != other.description) return false
    // This uses BigDecimal.equals, which compares scale, so amounts 1.0 and 1.00 make unequal
    // transactions, and BigDecimal's hashCode differs for them too.
    if (amount != other.amount) return false

    return true
  }

  override fun hashCode(): Int {
    var result = description.hashCode()
    result = 31 * result + amount.hashCode()
    return result
  }

  public override fun toString(): String {
    return "MimeroTransaction(description=$description, amount=$amount)"
  }
}
