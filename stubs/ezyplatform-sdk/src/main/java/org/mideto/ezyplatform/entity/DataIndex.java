// Stand-in for the EzyPlatform host's entity org.mideto.ezyplatform.entity.DataIndex (search keywords of records),
// which the plug-in's JPQL joins ("INNER JOIN DataIndex k ON k.dataId = e.id", k.dataType, k.keyword, k.priority).
// Written by helper adminSdk: the admin stand-in AdminDataIndexService fills it; both hosts query it.
package org.mideto.ezyplatform.entity;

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

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "ezy_data_indexes")
public class DataIndex {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "data_type")
    private String dataType;

    @Column(name = "data_id")
    private long dataId;

    @Column(name = "keyword")
    private String keyword;

    @Column(name = "priority")
    private int priority;
}
