#!/usr/bin/env bash
# Starts the program: the Unity host stand-in runs the Agent activity and reads the game's calls
# and the player's actions from standard input (see README).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.includeScope=test \
  -Dmdep.outputFile=target/classpath.txt </dev/null >&2
exec java -Djdk.net.hosts.file=stubs/hosts -Dstandin.keystore=target/standin/server.jks \
  -Djavax.net.ssl.trustStore=target/standin/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit \
  -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:target/monitor/classes.jar:$(cat target/classpath.txt)" \
  com.EvmeNex.host.UnityHost
