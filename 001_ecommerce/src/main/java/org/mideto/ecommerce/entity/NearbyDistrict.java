/*
 * JPA entity that pairs two districts as sides A and B, each given by a country, province and
 * district id.
 */
package org.mideto.ecommerce.entity;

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
@Table(name = EcommerceTableNames.TABLE_NAME_NEARBY_DISTRICT)
public class NearbyDistrict {

    /**
     * Nothing here fixes the order of the pair, so a given district can appear on either side A or
     * side B.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "country_id_a")
    private long countryIdA;

    @Column(name = "province_id_a")
    private long provinceIdA;

    /**
     * The district ids are primitive longs, and the country and province ids are stored alongside
     * them rather than looked up.
     */
    @Column(name = "district_id_a")
    private long districtIdA;

    @Column(name = "country_id_b")
    private long countryIdB;

    @Column(name = "province_id_b")
    private long provinceIdB;

    @Column(name = "district_id_b")
    private long districtIdB;
}
