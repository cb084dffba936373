/*
 * JPA entity storing one shop's conversion rate from one currency to another, with both currencies
 * referenced by id.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.mideto.ecommerce.constant.EcommerceTableNames;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = EcommerceTableNames.TABLE_NAME_EXCHANGE_RATE)
public class ExchangeRate {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * Rates are kept per shop; nothing here prevents two rows for the same shop and currency pair.
     */
    @Column(name = "shop_id")
    private long shopId;

    @Column(name = "from_currency_id")
    private long fromCurrencyId;

    @Column(name = "to_currency_id")
    private long toCurrencyId;

    /**
     * Holds the rate as text, so it must be parsed, for example with new BigDecimal, before use;
     * there is no separate from-value column.
     */
    @Column(name = "to_value")
    private String toValue;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
