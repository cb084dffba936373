/*
 * Imports Vietnam's administrative hierarchy from the Viettel Post API into local country,
 * province, district and ward tables, creating rows only where no existing match is found and
 * leaving matched rows unchanged. fetch runs the levels strictly in order, because each pass
 * returns maps from Viettel Post ids to local ids that the next level needs to find its parent.
 * Subclasses supply the base URL, the endpoint paths and how each list is downloaded. Every
 * matched or created row also gets its Viettel Post id stored as a unique data-meta key. The
 * per-row work runs in parallel streams that write into concurrent maps.
 */
package org.mideto.ecommerce.admin.fetcher;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.EzyLoggable;
import com.tvd12.ezyfox.util.EzyMapBuilder;
import com.tvd12.ezyhttp.client.HttpClient;
import com.tvd12.properties.file.annotation.Property;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.mideto.ecommerce.entity.AdministrativeUnitStatus;
import org.mideto.ecommerce.entity.Country;
import org.mideto.ecommerce.entity.CountryStatus;
import org.mideto.ecommerce.entity.District;
import org.mideto.ecommerce.entity.Province;
import org.mideto.ecommerce.entity.Ward;
import org.mideto.ecommerce.fetcher.CountryFetcher;
import org.mideto.ecommerce.repo.CountryRepository;
import org.mideto.ecommerce.repo.DistrictRepository;
import org.mideto.ecommerce.repo.ProvinceRepository;
import org.mideto.ecommerce.repo.WardRepository;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.service.DataMetaService;

public abstract class AdminAbstractViettelPostCountryFetcher
    extends EzyLoggable
    implements CountryFetcher {

    /**
     * This is the localized name used only when the country row has to be created. The prefix
     * properties below are localized name prefixes that are stripped from API names and mapped to
     * a unit type. Names are lower-cased before the search, so these values must be lower case to
     * ever match.
     */
    @Property("ecommerce.vietnam.vi")
    private String vietnam;
    @Property("ecommerce.district.prefix_city.vi")
    private String districtPrefixCity;
    @Property("ecommerce.district.prefix_quan.vi")
    private String districtPrefixQuan;
    @Property("ecommerce.district.prefix_huyen.vi")
    private String districtPrefixHuyen;
    @Property("ecommerce.district.prefix_town.vi")
    private String districtPrefixTown;
    @Property("ecommerce.ward.prefix_ward.vi")
    private String wardPrefixWard;
    @Property("ecommerce.ward.prefix_ward_in_city.vi")
    private String wardPrefixWardInCity;
    @Property("ecommerce.province.prefix_city.vi")
    private String provincePrefixCity;
    @Property("ecommerce.province.prefix_province.vi")
    private String provincePrefixProvince;
    @Property("ecommerce.ward.prefix_town.vi")
    private String wardPrefixTown;

    /**
     * These fields are protected so subclasses can issue their own HTTP calls and read admin
     * settings.
     */
    @EzyAutoBind
    protected HttpClient httpClient;
    @EzyAutoBind
    protected AdminSettingService settingService;
    @EzyAutoBind
    private DataMetaService dataMetaService;
    @EzyAutoBind
    private CountryRepository countryRepository;
    @EzyAutoBind
    private DistrictRepository districtRepository;
    @EzyAutoBind
    private ProvinceRepository provinceRepository;
    @EzyAutoBind
    private WardRepository wardRepository;

    @Override
    public void fetch() throws Exception {
        // The steps run in this order because each level needs the id maps built by the level
        // above it. An exception from any download or row stops the run, and levels already
        // processed stay saved.
        String apiUrl = getBaseApiUrl();
        long countryId = getOrCreateVietNamCountry();
        Map<Long, Long> provinceByIdByViettelPostProvinceId =
            fetchProvinces(apiUrl, countryId);
        // fetchDistricts returns two maps in an array. Index 0 maps a local district id to its
        // local province id, and index 1 maps a Viettel Post district id to a local district id.
        Map<Long, Long>[] maps = fetchDistricts(
            apiUrl,
            countryId,
            provinceByIdByViettelPostProvinceId
        );
        Map<Long, Long> provinceIdByDistrictId = maps[0];
        Map<Long, Long> districtIdByViettelPostDistrictId = maps[1];
        fetchWards(
            apiUrl,
            countryId,
            provinceIdByDistrictId,
            districtIdByViettelPostDistrictId
        );
    }

    protected abstract String getBaseApiUrl();

    /**
     * Finds the country by code "vn", or creates it with the localized name, activated status and
     * flag icon class. The id is read after save, so save must set it on the object. An existing
     * country is returned unchanged.
     */
    private long getOrCreateVietNamCountry() {
        Country country = countryRepository.findByField(
            "code",
            "vn"
        );
        if (country == null) {
            country = new Country();
            country.setCode("vn");
            country.setLocalName(vietnam);
            country.setInternationalName("Vietnam");
            country.setFlagIcon("fi fi-vn");
            country.setStatus(CountryStatus.ACTIVATED);
            countryRepository.save(country);
        }
        return country.getId();
    }

    /**
     * Downloads the province list, matches or creates a local province for each row, and returns
     * local province ids keyed by Viettel Post PROVINCE_ID.
     */
    private Map<Long, Long> fetchProvinces(String apiUrl, long countryId)
        throws Exception {
        List<Map<String, Object>> provincesData =
            getProvinces(apiUrl + getFetchProvincesUri());
        Map<Long, Long> provinceByIdByViettelPostProvinceId =
            new ConcurrentHashMap<>();
        // Rows are handled in parallel, so the result is a ConcurrentHashMap and rows finish in no
        // fixed order.
        provincesData
            .parallelStream()
            .forEach(provinceData -> {
                String code = (String) provinceData.get("PROVINCE_CODE");
                String provinceName =
                    provinceData
                        .get("PROVINCE_NAME")
                        .toString()
                        .toLowerCase();
                // Prefixes are tried in this order and the first one found anywhere in the
                // lower-cased name wins. Localized prefixes therefore take priority over the short
                // forms "t." and "tp.".
                String[] prefixes = {
                    provincePrefixCity,
                    provincePrefixProvince,
                    "t.",
                    "tp.",
                };
                Map<String, String> typeByPrefix = EzyMapBuilder
                    .mapBuilder()
                    .put(provincePrefixCity, "CITY")
                    .put(provincePrefixProvince, "PROVINCE")
                    .put("t.", "PROVINCE")
                    .put("tp.", "CITY")
                    .toMap();
                String type = null;
                String displayName = provinceName;
                // indexOf only tests that a prefix occurs, yet the cut always drops
                // prefix.length() characters from the front. Example, assuming no localized prefix
                // occurs: "tp. abc" does not contain "t.", matches "tp.", and yields display name
                // "abc" with type CITY.
                for (String prefix : prefixes) {
                    int index = provinceName.indexOf(prefix);
                    if (index >= 0) {
                        displayName = provinceName
                            .substring(prefix.length())
                            .trim();
                        // If no prefix matches, type stays null and the whole lower-cased name
                        // becomes the display name.
                        type = typeByPrefix.getOrDefault(prefix, "PROVINCE");
                        break;
                    }
                }
                // A province is matched first by country and API code, then by the stripped name.
                // Rows from earlier runs are therefore reused rather than duplicated, and a
                // matched province keeps its stored fields.
                Province province = provinceRepository.findByCountryIdAndCode(
                    countryId,
                    code
                );
                if (province == null) {
                    province =
                        provinceRepository.findByCountryIdAndName(
                            countryId,
                            displayName
                        );
                }
                if (province == null) {
                    province = new Province();
                    province.setCountryId(countryId);
                    province.setCode(code);
                    province.setType(type);
                    province.setName(displayName);
                    province.setDisplayName(
                        EzyStrings.toDisplayName(displayName)
                    );
                    province.setStatus(AdministrativeUnitStatus.ACTIVATED);
                    provinceRepository.save(province);
                }
                long provinceId = province.getId();
                // PROVINCE_ID must be present and numeric; a missing value throws
                // NullPointerException, which fails the whole stream.
                long viettelPostProvinceId = ((Number) provinceData.get(
                    "PROVINCE_ID"
                )).longValue();
                // The Viettel Post id is stored for matched and newly created provinces alike,
                // under the ecommerce_provinces type.
                dataMetaService.saveDataMetaUniqueKey(
                    "ecommerce_provinces",
                    provinceId,
                    "viettelPostProvinceId",
                    viettelPostProvinceId
                );
                provinceByIdByViettelPostProvinceId.put(
                    viettelPostProvinceId,
                    provinceId
                );
            });
        return provinceByIdByViettelPostProvinceId;
    }

    protected abstract List<Map<String, Object>> getProvinces(String url)
        throws Exception;

    protected abstract String getFetchProvincesUri();

    /**
     * Runs the same match-or-create pass for districts, resolving each row's parent through the
     * province map built by fetchProvinces.
     */
    private Map<Long, Long>[] fetchDistricts(
        String apiUrl,
        long countryId,
        Map<Long, Long> provinceByIdByViettelPostProvinceId
    ) throws Exception {
        List<Map<String, Object>> districtsData =
            getDistricts(apiUrl + getFetchDistrictsUri());
        Map<Long, Long> provinceIdByDistrictId = new ConcurrentHashMap<>();
        Map<Long, Long> districtIdByViettelPostDistrictId =
            new ConcurrentHashMap<>();
        districtsData
            .parallelStream()
            .forEach(districtData -> {
                // DISTRICT_VALUE from the API serves as the local district code.
                String code = (String) districtData.get("DISTRICT_VALUE");
                String districtName =
                    districtData
                        .get("DISTRICT_NAME")
                        .toString()
                        .toLowerCase();
                // The same first-match rule as provinces applies, with localized prefixes first.
                // Every prefix in this array is also a key in the map below, so the default given
                // to getOrDefault is only used if a prefix is missing from that map.
                String[] prefixes = {
                    districtPrefixCity,
                    districtPrefixQuan,
                    districtPrefixHuyen,
                    districtPrefixTown,
                    "h.",
                    "q.",
                    "tp.",
                    "tx.",
                };
                Map<String, String> typeByPrefix = EzyMapBuilder
                    .mapBuilder()
                    .put(districtPrefixCity, "CITY")
                    .put(districtPrefixQuan, "DISTRICT_IN_CITY")
                    .put(districtPrefixHuyen, "DISTRICT_IN_PROVINCE")
                    .put(districtPrefixTown, "TOWN_IN_PROVINCE")
                    .put("h.", "DISTRICT_IN_PROVINCE")
                    .put("q.", "DISTRICT_IN_CITY")
                    .put("tp.", "CITY")
                    .put("tx.", "TOWN_IN_PROVINCE")
                    .toMap();
                String type = null;
                String displayName = districtName;
                for (String prefix : prefixes) {
                    int index = districtName.indexOf(prefix);
                    if (index >= 0) {
                        displayName = districtName
                            .substring(prefix.length())
                            .trim();
                        type =
                            typeByPrefix.getOrDefault(
                                prefix,
                                "DISTRICT_IN_PROVINCE"
                            );
                        break;
                    }
                }
                long viettelPostProvinceId = ((Number) districtData.get(
                    "PROVINCE_ID"
                )).longValue();
                // A Viettel Post province id that was not fetched resolves to 0, and the district
                // is then matched and created under province id 0.
                long provinceId = provinceByIdByViettelPostProvinceId
                    .getOrDefault(viettelPostProvinceId, 0L);
                // A district is matched by code within the province, then by display name; a
                // matched district keeps its stored fields unchanged.
                District district =
                    districtRepository.findByProvinceIdAndCode(
                        provinceId,
                        code
                    );
                if (district == null) {
                    district =
                        districtRepository.findByProvinceIdAndDisplayName(
                            provinceId,
                            displayName
                        );
                }
                if (district == null) {
                    district = new District();
                    district.setCountryId(countryId);
                    district.setProvinceId(provinceId);
                    district.setCode(code);
                    district.setType(type);
                    district.setName(displayName);
                    district.setDisplayName(
                        EzyStrings.toDisplayName(displayName)
                    );
                    district.setStatus(AdministrativeUnitStatus.ACTIVATED);
                    districtRepository.save(district);
                }
                long districtId = district.getId();
                long viettelPostDistrictId = ((Number) districtData.get(
                    "DISTRICT_ID"
                )).longValue();
                // Both maps feed fetchWards: this one turns a Viettel Post district id into a
                // local id, and the next line records that district's province.
                districtIdByViettelPostDistrictId.put(
                    viettelPostDistrictId,
                    districtId
                );
                provinceIdByDistrictId.put(districtId, provinceId);
                dataMetaService.saveDataMetaUniqueKey(
                    "ecommerce_districts",
                    districtId,
                    "viettelPostDistrictId",
                    viettelPostDistrictId
                );
            });
        // The array is raw because Java cannot create arrays of a generic type; callers read the
        // entries by index.
        return new Map[] {
            provinceIdByDistrictId,
            districtIdByViettelPostDistrictId,
        };
    }

    protected abstract List<Map<String, Object>> getDistricts(String url)
        throws Exception;

    protected abstract String getFetchDistrictsUri();

    /**
     * Runs the match-or-create pass for wards. Nothing is returned because no lower level depends
     * on ward ids.
     */
    private void fetchWards(
        String apiUrl,
        long countryId,
        Map<Long, Long> provinceIdByDistrictId,
        Map<Long, Long> districtIdByViettelPostDistrictId
    ) throws Exception {
        List<Map<String, Object>> wardsData =
            getWards(apiUrl + getFetchWards());
        wardsData
            .parallelStream()
            .forEach(wardData -> {
                long viettelPostWardId = ((Number) wardData.get(
                    "WARDS_ID"
                )).longValue();
                String wardName =
                    wardData.get("WARDS_NAME").toString().toLowerCase();
                // Localized prefixes come first, then "x.", "p." and "tt.". As above, the first
                // prefix found anywhere wins and its length is cut from the front.
                String[] prefixes = {
                    wardPrefixWard,
                    wardPrefixWardInCity,
                    wardPrefixTown,
                    "x.",
                    "p.",
                    "tt.",
                };
                Map<String, String> typeByPrefix = EzyMapBuilder
                    .mapBuilder()
                    .put(wardPrefixWard, "WARD")
                    .put(wardPrefixWardInCity, "WARD_IN_CITY")
                    .put(wardPrefixTown, "TOWN")
                    .put("x.", "WARD")
                    .put("p.", "WARD_IN_CITY")
                    .put("tt.", "TOWN")
                    .toMap();
                String type = null;
                String displayName = wardName;
                for (String prefix : prefixes) {
                    int index = wardName.indexOf(prefix);
                    if (index >= 0) {
                        displayName = wardName
                            .substring(prefix.length())
                            .trim();
                        type = typeByPrefix.getOrDefault(prefix, "WARD");
                        break;
                    }
                }
                long viettelPostDistrictId = ((Number) wardData.get(
                    "DISTRICT_ID"
                )).longValue();
                // The parent district comes from the district pass through the row's DISTRICT_ID;
                // an unknown id resolves to district 0.
                long districtId = districtIdByViettelPostDistrictId
                    .getOrDefault(viettelPostDistrictId, 0L);
                // The API gives wards no code, so existing rows are matched only by district and
                // display name.
                Ward ward =
                    wardRepository.findByDistrictIdAndDisplayName(
                        districtId,
                        displayName
                    );
                // The province comes from the district pass, not from the ward row itself.
                long provinceId =
                    provinceIdByDistrictId.getOrDefault(districtId, 0L);
                if (ward == null) {
                    ward = new Ward();
                    ward.setCountryId(countryId);
                    ward.setProvinceId(provinceId);
                    ward.setDistrictId(districtId);
                    ward.setType(type);
                    ward.setName(displayName);
                    ward.setDisplayName(
                        EzyStrings.toDisplayName(displayName)
                    );
                    ward.setStatus(AdministrativeUnitStatus.ACTIVATED);
                    wardRepository.save(ward);
                }
                long wardId = ward.getId();
                // The Viettel Post ward id is recorded whether the ward was found or created.
                dataMetaService.saveDataMetaUniqueKey(
                    "ecommerce_wards",
                    wardId,
                    "viettelPostWardId",
                    viettelPostWardId
                );
            });
    }

    protected abstract List<Map<String, Object>> getWards(String url)
        throws Exception;

    protected abstract String getFetchWards();

    /**
     * The country code is fixed to Vietnam, matching the country row this class creates.
     */
    public String getCountryCode() {
        return "vn";
    }

    /**
     * These setters let the properties and most dependencies be assigned without annotation
     * injection; settingService has no setter.
     */
    public void setVietnam(String vietnam) {
        this.vietnam = vietnam;
    }

    public void setDistrictPrefixCity(String districtPrefixCity) {
        this.districtPrefixCity = districtPrefixCity;
    }

    public void setDistrictPrefixQuan(String districtPrefixQuan) {
        this.districtPrefixQuan = districtPrefixQuan;
    }

    public void setDistrictPrefixHuyen(String districtPrefixHuyen) {
        this.districtPrefixHuyen = districtPrefixHuyen;
    }

    public void setDistrictPrefixTown(String districtPrefixTown) {
        this.districtPrefixTown = districtPrefixTown;
    }

    public void setWardPrefixWard(String wardPrefixWard) {
        this.wardPrefixWard = wardPrefixWard;
    }

    public void setWardPrefixWardInCity(String wardPrefixWardInCity) {
        this.wardPrefixWardInCity = wardPrefixWardInCity;
    }

    public void setProvincePrefixCity(String provincePrefixCity) {
        this.provincePrefixCity = provincePrefixCity;
    }

    public void setProvincePrefixProvince(String provincePrefixProvince) {
        this.provincePrefixProvince = provincePrefixProvince;
    }

    public void setWardPrefixTown(String wardPrefixTown) {
        this.wardPrefixTown = wardPrefixTown;
    }

    public void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void setDataMetaService(DataMetaService dataMetaService) {
        this.dataMetaService = dataMetaService;
    }

    public void setCountryRepository(CountryRepository countryRepository) {
        this.countryRepository = countryRepository;
    }

    public void setDistrictRepository(DistrictRepository districtRepository) {
        this.districtRepository = districtRepository;
    }

    public void setProvinceRepository(ProvinceRepository provinceRepository) {
        this.provinceRepository = provinceRepository;
    }

    public void setWardRepository(WardRepository wardRepository) {
        this.wardRepository = wardRepository;
    }
}
