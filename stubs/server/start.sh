#!/usr/bin/env bash
# Part of the stand-in backend (stubs/server): builds the server, makes its certificate and the
# app's truststore (stubs/server/target/truststore.jks), and starts it in the background on
# 127.0.0.1 (80, 443, 5222). Log: stubs/server/target/server.log; pid: stubs/server/target/server.pid.
set -eu
cd "$(dirname "$0")/../.."
t=stubs/server/target
bash stubs/server/stop.sh >/dev/null 2>&1 || true
mvn -q -B -Dstyle.color=never -f stubs/server/pom.xml package -DskipTests
pw=changeit
rm -f $t/server.p12 $t/truststore.jks $t/server.pem
san="dns:www.clinic.example,dns:www.server.example,dns:cloudstorage.example,dns:im.example,dns:chat.example"
san="$san,dns:www.doctor-app.example,dns:www.doctorapp.example,dns:static.doctor-app.example,dns:www.doctor-card.example"
san="$san,dns:www.download.example,dns:images.example,dns:localhost,ip:127.0.0.1"
keytool -genkeypair -keyalg RSA -keysize 2048 -validity 3650 -alias server -dname "CN=www.server.example" \
  -ext "san=$san" -keystore $t/server.p12 -storetype PKCS12 -storepass $pw -keypass $pw -noprompt >/dev/null 2>&1
keytool -exportcert -rfc -alias server -keystore $t/server.p12 -storepass $pw -file $t/server.pem >/dev/null 2>&1
keytool -importcert -alias server -file $t/server.pem -keystore $t/truststore.jks -storetype JKS -storepass $pw -noprompt >/dev/null 2>&1
nohup java -Djava.awt.headless=true -Dserver.bind=${SERVER_BIND:-127.0.0.1} -Dserver.data=stubs/server/data.json -Dserver.keystore=$t/server.p12 \
  -Dserver.storepass=$pw -cp "$t/classes:$t/lib/*" server.Main > $t/server.log 2>&1 &
echo $! > $t/server.pid
for i in $(seq 1 50); do
  if grep -q "stand-in backend up" $t/server.log; then echo "server started (pid $(cat $t/server.pid))"; exit 0; fi
  if ! kill -0 "$(cat $t/server.pid)" 2>/dev/null; then break; fi
  sleep 0.2
done
echo "server did not start:"; cat $t/server.log; exit 1
