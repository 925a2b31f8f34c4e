#!/usr/bin/env bash
# The start command: builds, then runs the app's launcher under Robolectric (the host) against the
# server from stubs/, reading commands from standard input. Optional argument: the server's port.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/host-classpath.txt -Dmdep.includeScope=test </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/host-classpath.txt)" \
  br.com.dalvetec.appmeditacao.host.ConsoleHost "$@"
