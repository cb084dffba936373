/*
 * JPA entity for ecommerce_countries, holding a country's code, local and international names,
 * dialing prefix, currency code, capital, flag, image reference and status. The database generates
 * the id on insert.
 */
package org.mideto.ecommerce.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "ecommerce_countries")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class Country {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;
	/**
	 * The field is named code but maps to the country_code column.
	 */
	@Column(name = "country_code")
	private String code;
	@Column(name = "flag_icon")
	private String flagIcon;
	@Column(name = "image_id")
	private long imageId;
	@Column(name = "local_name")
	private String localName;
	@Column(name = "international_name")
	private String internationalName;
	@Column(name = "dialing_code")
	private String dialingCode;
	@Column(name = "currency_iso_code")
	private String currencyIsoCode;
	@Column(name = "capital_name")
	private String capitalName;
	/**
	 * EnumType.STRING stores the constant name as text. Without it JPA would store the ordinal,
	 * which would change whenever the constants are reordered.
	 */
	@Enumerated(EnumType.STRING)
	private CountryStatus status;
}
