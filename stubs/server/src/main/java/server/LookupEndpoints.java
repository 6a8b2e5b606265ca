// Part of the stand-in backend (stubs/server): the basic-info lookups (api.md §3.3), searched in the data file.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LookupEndpoints implements Endpoints {

    @Override
    public void register(Api api) {
        for (String list : List.of("hospital", "drug", "injection", "symptom")) {
            api.open("/mobile/basicinfo/" + list + "/query", c -> page(State.strings(list + "s"), c));
        }
        api.open("/mobile/basicinfo/department/querybyhospitalname", c -> {
            JsonObject byHospital = State.data.getAsJsonObject("departments");
            String hospital = c.str("hospitalName") == null ? "" : c.str("hospitalName").trim();
            JsonElement own = byHospital.get(hospital);
            return own != null ? own : byHospital.get("");
        });
        api.auth("/mobile/basicinfo/residense/queryprovince", c ->
                new ArrayList<>(State.data.getAsJsonObject("provinces").keySet()));
        api.open("/mobile/basicinfo/residense/querycitybyprovincename", c -> {
            JsonElement cities = State.data.getAsJsonObject("provinces").get(c.need("provinceName").trim());
            if (cities == null) {
                throw new ApiError("没有该省份");
            }
            return cities;
        });
    }

    /** Entries containing the keyword, page (0-based) of pageSize (default 20). */
    private static List<String> page(List<String> all, Call c) {
        String keyword = c.str("keyword") == null ? "" : c.str("keyword").trim();
        List<String> hits = new ArrayList<>();
        for (String s : all) {
            if (s.toLowerCase().contains(keyword.toLowerCase())) {
                hits.add(s);
            }
        }
        int size = (int) Math.max(1, c.num("pageSize", 20));
        int from = (int) Math.max(0, c.num("page", 0)) * size;
        return from >= hits.size() ? List.of() : hits.subList(from, Math.min(hits.size(), from + size));
    }
}
